/*
 * Turns a domain Captain into the UI captain model, formatting the rating as text and handing
 * phone conversion to the shared phone number mapper.
 */
package app.mapper4

import app.model2.Captain
import app.ui.model.CaptainUiModel

class AmountMapper2 : Mapper<CaptainUiModel, Captain> {
  fun toModel(input: Captain) = CaptainUiModel(
      name = input.name,
      phone = ApiMapper.phoneNumberMapper.toModel(input.phone),
      photo = input.photo,
      rating = "%.2f".format(input.rating),
      canCall = input.isCanCall,
  )

  fun toDomain(model: CaptainUiModel): Captain {
    throw UnsupportedOperationException()
  }
}
