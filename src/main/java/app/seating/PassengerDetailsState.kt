/*
 * Holds passenger details either as nothing or as one flat list of booking items, in which
 * subtitle markers separate passenger sections from a contact section. Both methods read that list
 * with the same rules: an input field gives its non-blank content under its nameKey, and a select
 * field gives the id of its first selected option. toPassengerMaps reads the passenger sections up
 * to the contact subtitle. toDetailsMap reads from just after the contact subtitle to the end.
 */
package app.seating

import app.form.field.BookingModel
import app.form.field.FormField
import app.form.field.Subtitle

sealed class PassengerDetailsState {
    object Empty : PassengerDetailsState()

    data class Added(val passengersDetailsList: List<BookingModel>) : PassengerDetailsState() {

        fun toDetailsMap(): HashMap<String, String> {
            val map: HashMap<String, String> = hashMapOf()
            // With no contact subtitle, indexOfFirst gives -1 and first becomes 0, so the whole
            // list is read, passenger fields included; for duplicate nameKeys the later field
            // overwrites the earlier one.
            val first = passengersDetailsList
                .indexOfFirst { it is Subtitle.ContactDetails }
                .let { it + 1 } // exclude subtitle;
            for (i in first until passengersDetailsList.size) {
                when (val field = passengersDetailsList[i]) {
                    is FormField.InputField -> {
                        // Null, empty or whitespace-only content leaves the key out rather than
                        // storing a blank value.
                        field.content?.takeIf { it.isNotBlank() }?.let {
                            map[field.nameKey] = it
                        }
                    }
                    is FormField.SelectField -> {
                        // With no selected option the key is left out; if several are selected,
                        // only the first counts.
                        field.selectOptions.find { it.isSelected }?.let {
                            map[field.nameKey] = it.id
                        }
                    }
                    else -> Unit
                }
            }
            return map
        }

        /**
         * Transforms the list of fields into a list of per-passenger maps.
         * In the list, user details are grouped into maps, where each map contains the detail key + value.
         * Eg:
         * [
         *      {detail_a: value, detail_b: value, seat_id: 39},        // passenger_1
         *      {detail_a: value, detail_b: value},                     // passenger_2
         *      {detail_x: value},                                      // passenger_3
         *      {seat_id: 42}                                           // passenger_4
         * ]
         */
        fun toPassengerMaps(): List<Map<String, String>> {
            val passengersDetails: MutableList<Map<String, String>> = mutableListOf()
            // If no passenger subtitle exists this is -1 and there are no passengers to collect.
            val first = passengersDetailsList
                .indexOfFirst {
                    it is Subtitle.PassengerDetails || it is Subtitle.RemovablePassengerDetails
                }
            if (first < 0) return passengersDetails
            var map: HashMap<String, String> = hashMapOf()
            for (i in first until passengersDetailsList.size) {
                when (val field = passengersDetailsList[i]) {
                    is FormField.InputField -> {
                        field.content?.takeIf { it.isNotBlank() }?.let {
                            val key = field.nameKey
                            val value = it
                            map[key] = value
                        }
                    }
                    is FormField.SelectField -> {
                        field.selectOptions.find { it.isSelected }?.let {
                            val key = field.nameKey
                            val value = it.id
                            map[key] = value
                        }
                    }
                    is Subtitle.PassengerDetails,
                    is Subtitle.RemovablePassengerDetails -> {
                        // A section that produced no values and no seat yields no map, so list
                        // positions need not match passengers; e.g. sections A (name), B
                        // (nothing), C (seat 42) give just two maps.
                        if (map.isNotEmpty()) {
                            passengersDetails.add(map)
                            map = hashMapOf()
                        }
                        // Only the non-removable subtitle adds a seat here; a removable section
                        // starts with an empty map.
                        if (field is Subtitle.PassengerDetails) {
                            val key = "seat_id"
                            val value = field.assignedSeat?.id
                            if (value != null) {
                                map[key] = value
                            }
                        }
                    }
                    is Subtitle.ContactDetails -> {
                        // Everything after the contact subtitle belongs to toDetailsMap, so the
                        // open map is closed and the scan stops.
                        if (map.isNotEmpty()) {
                            passengersDetails.add(map)
                        }
                        return passengersDetails
                    }
                }
            }
            // Reached only without a contact subtitle, and then the last open map is closed off here.
            if (map.isNotEmpty()) {
                passengersDetails.add(map)
            }
            return passengersDetails
        }

        companion object
    }
}
