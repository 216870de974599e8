/*
 * Returns the cities whose names equal the query, ignoring case, in the order of the input list.
 */
package app.account

import app.domain.City

class CityFilter  {
    fun filterCities(query: String, citiesList: List<City>): List<City> {
        val filteredList = ArrayList<City>()

        for (city in citiesList) {
            // Only a whole name matches, so the query "paris" keeps "Paris" but "par" does not.
            if (city.name.equals(query, true)) {
                filteredList.add(city)
            }
        }

        return filteredList
    }
}
