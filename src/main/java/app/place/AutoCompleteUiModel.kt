/*
 * Describes one autocomplete suggestion and carries it across a Parcel. The init block rejects
 * combinations of type, tag, id, location and recentSearchId that the model does not allow.
 * rankComparator orders suggestions by their tag alone. writeToParcel and
 * AutoCompleteUiModelCreator share one field order, and each nullable nested value is preceded by
 * a 0/1 presence int, so the two must change together. Because the creator ends by calling the
 * constructor, the init checks also run on data read back from a parcel.
 */
package app.place

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.BoundsUiModel
import app.ui.model.LocationUiModel
import app.ui.model.MapAreaMode
import app.ui.model.UiModel
import java.util.ArrayList
import java.util.Comparator

data class AutoCompleteUiModel(
    val id: String? = null,
    val recentSearchId: String? = null,
    var title: String,
    val subtitle: String? = null,
    val location: LocationUiModel? = null,
    val bounds: BoundsUiModel? = null,
    val type: SuggestionType,
    val tag: SuggestionTag,
    val searchSuggestionTheme: SearchSuggestionThemeUiModel? = null,
    val stations: List<Parcelable?>? = null,
    val addToSavedPlacesEnabled: Boolean = false,
    val advancedSearchSuggestionId: String? = null,
    val mapAreaMode: MapAreaMode? = null
) : UiModel, Parcelable {
    /**
     * Each failed require or requireNotNull throws IllegalArgumentException, so an invalid
     * suggestion cannot be constructed, even from a parcel.
     */
    init {
        when (type) {
            SuggestionType.COORDINATES -> {
                // A COORDINATES suggestion may lack a location only when it is tagged Map; for
                // example, tag Recent with a null location throws.
                require(tag == SuggestionTag.Map || location != null)
            }
            SuggestionType.LOCATION -> {
                requireNotNull(id)
            }
            SuggestionType.CITY,
            SuggestionType.DISTRICT,
            SuggestionType.STATION -> {
                // Every non-COORDINATES type needs an id, so the LOCATION branch and this one
                // apply the same rule.
                requireNotNull(id)
            }
        }

        // This check is independent of the type check, so a Recent suggestion must satisfy both.
        if (tag == SuggestionTag.Recent) {
            requireNotNull(recentSearchId)
        }
    }

    /**
     * Tags are written to parcels by name and read back with valueOf, so the constant names must
     * match on both sides.
     */
    enum class SuggestionTag {
        Map,
        YourLocation,
        Work,
        Home,
        SearchSuggestion,
        Recent,
        Saved,
        CurrentLocation,
        Event,
        EventStation
    }

    enum class SuggestionType : UiModel {
        COORDINATES,
        LOCATION,
        STATION,
        DISTRICT,
        CITY;

        /**
         * Only DISTRICT and CITY count as large scale.
         */
        val isLargeScale: Boolean
            get() = when (this) {
                DISTRICT,
                CITY -> true

                else -> false
            }
    }

    enum class HomeWorkVisibility : Parcelable, UiModel {
        HIDE_HOME,
        HIDE_WORK,
        DONT_HIDE_ANY,
        HIDE_BOTH;

        override fun describeContents() = 0

        /**
         * The constant is stored as its name string only.
         */
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) = parcel.run {
            writeString(name)
        }

        class HomeWorkVisibilityCreator : Parcelable.Creator<HomeWorkVisibility> {
            /**
             * A null string fails the !! check and an unknown name makes valueOf throw, so a
             * malformed parcel is never read as a default value.
             */
            override fun createFromParcel(parcel: Parcel) = HomeWorkVisibility.valueOf(
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<HomeWorkVisibility>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HomeWorkVisibility> = HomeWorkVisibilityCreator()
        }
    }

    override fun describeContents() = 0

    val isLargeScale: Boolean
        get() = type.isLargeScale

    // Lower ranks are sorted first.
    private val sortRank: Int
        get() = when (tag) {
            // Event and EventStation (1) sort first, then YourLocation (2), Home (3) and Work (4),
            // then the shared group at 5, with Map (6) last.
            SuggestionTag.Map -> 6
            SuggestionTag.YourLocation -> 2
            SuggestionTag.Work -> 4
            SuggestionTag.Home -> 3
            SuggestionTag.Saved,
            SuggestionTag.CurrentLocation,
            SuggestionTag.Recent,
            SuggestionTag.SearchSuggestion -> 5
            SuggestionTag.Event,
            SuggestionTag.EventStation -> 1
        }

    /**
     * The write order here is the parcel layout, and the creator reads it back in the same
     * sequence.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = parcel.run {
        writeString(id)
        writeString(recentSearchId)
        writeString(title)
        writeString(subtitle)

        if (location == null) {
            writeInt(0)
        } else {
            writeInt(1)
            location.writeToParcel(
                this,
                flags
            )
        }

        if (bounds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            bounds.writeToParcel(
                this,
                flags
            )
        }

        // Enums are stored by name, not by ordinal.
        writeString(type.name)
        writeString(tag.name)

        if (searchSuggestionTheme == null) {
            writeInt(0)
        } else {
            writeInt(1)
            searchSuggestionTheme.writeToParcel(
                this,
                flags
            )
        }

        // A presence flag, then the count, then each element, so a null list and an empty list
        // stay distinct when read back.
        if (stations == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(stations.size)

            // writeParcelable also records each element's class, and null elements are allowed.
            stations.forEach { station ->
                writeParcelable(
                    station,
                    flags
                )
            }
        }

        // Stored as 1 or 0.
        writeInt(
            if (addToSavedPlacesEnabled) {
                1
            } else {
                0
            }
        )
        writeString(advancedSearchSuggestionId)

        // Written as a presence flag followed by the enum name.
        if (mapAreaMode == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(mapAreaMode.name)
        }
    }

    /**
     * Each read must match the write order exactly, because a single extra or missing read shifts
     * every value that follows it.
     */
    class AutoCompleteUiModelCreator : Parcelable.Creator<AutoCompleteUiModel> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val id = readString()
            val recentSearchId = readString()
            // title is required, so a null string read here throws through !!.
            val title = readString()!!
            val subtitle = readString()
            val location: LocationUiModel?

            location = if (readInt() == 0) {
                null
            } else {
                LocationUiModel.CREATOR.createFromParcel(this)
            }

            val bounds: BoundsUiModel?

            bounds = if (readInt() == 0) {
                null
            } else {
                BoundsUiModel.CREATOR.createFromParcel(this)
            }

            val type = SuggestionType.valueOf(readString()!!)
            val tag = SuggestionTag.valueOf(readString()!!)
            val searchSuggestionTheme: SearchSuggestionThemeUiModel?

            searchSuggestionTheme = if (readInt() == 0) {
                null
            } else {
                SearchSuggestionThemeUiModel.CREATOR.createFromParcel(this)
            }

            // Flag 0 gives a null list, while flag 1 with size 0 gives an empty list.
            val stations = when {
                readInt() == 0 -> null
                else -> {
                    val size = readInt()

                    ArrayList<Parcelable?>(size).also { temp ->
                        repeat(size) {
                            // Element classes are resolved through this class's class loader.
                            temp += readParcelable<Parcelable>(AutoCompleteUiModel::class.java.classLoader)
                        }
                    }
                }
            }

            // Any nonzero value reads as true.
            val addToSavedPlacesEnabled = readInt() != 0
            val advancedSearchSuggestionId = readString()
            val mapAreaMode: MapAreaMode?

            mapAreaMode = if (readInt() == 0) {
                null
            } else {
                MapAreaMode.valueOf(readString()!!)
            }

            // Going through the constructor reapplies the init checks to the decoded values.
            AutoCompleteUiModel(
                id,
                recentSearchId,
                title,
                subtitle,
                location,
                bounds,
                type,
                tag,
                searchSuggestionTheme,
                stations,
                addToSavedPlacesEnabled,
                advancedSearchSuggestionId,
                mapAreaMode
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<AutoCompleteUiModel>(size)
    }

    companion object {
        /**
         * Compares sortRank only, so suggestions sharing a tag group compare as equal, and a
         * stable sort keeps their input order. For example, a Home suggestion (3) sorts before a
         * Map suggestion (6).
         */
        val rankComparator: Comparator<AutoCompleteUiModel> = Comparator { a, b ->
            a.sortRank.compareTo(b.sortRank)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AutoCompleteUiModel> = AutoCompleteUiModelCreator()
    }
}
