package app.mapper4

import app.model2.TripCategory
import app.ui.model.TripCategoryType

/**
 * Maps each trip category to the UI type of the same name, UNKNOWN included.
 */
class TripTypeMapper : Mapper<TripCategoryType, TripCategory> {
  fun toModel(model: TripCategory): TripCategoryType {
    // Exhaustive when: a new domain category stops compilation until it is mapped; UNKNOWN is not
    // used as a fallback.
    return when (model) {
      TripCategory.REGULAR -> TripCategoryType.REGULAR
      TripCategory.EVENT -> TripCategoryType.EVENT
      TripCategory.TRAVEL -> TripCategoryType.TRAVEL
      TripCategory.BUSINESS -> TripCategoryType.BUSINESS
      TripCategory.CUSTOM -> TripCategoryType.CUSTOM
      TripCategory.UNKNOWN -> TripCategoryType.UNKNOWN
    }
  }

  fun toDomain(model: TripCategoryType): TripCategory {
    // The reverse direction is unsupported and always throws.
    throw UnsupportedOperationException()
  }
}
