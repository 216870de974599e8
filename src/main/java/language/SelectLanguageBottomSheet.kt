package language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.intents.IntentHandler
import app.intents.ViewState
import app.model2.LanguageItem
import app.state.BaseViewModel2
import app.ui.model.SupportedLanguageUiModel
import e6.n_2
import io.galvito.customer.R
import io.galvito.customer.common.nomvi.NoIntent
import io.galvito.customer.databinding.BottomSheetSelectLanguageBinding
import ui.sheets.BaseBottomSheet
import unnamed.ConfirmationDialog

class SelectLanguageBottomSheet :
    BaseBottomSheet<BottomSheetSelectLanguageBinding, NoIntent, ViewState>() {

    interface LanguageSelectionListener {
        fun onLanguageSelected(language: LanguageItem)
    }


    private lateinit var selectLanguageItemAdapter: LanguageAdapter
    /**
     * Set only through newInstance; a sheet built any other way throws on first access.
     */
    private lateinit var selectLanguageItemSelection: LanguageSelectionListener
    private lateinit var selectedLanguage: SupportedLanguageUiModel

    companion object Factory {
        fun newInstance(
            selectedLanguage: SupportedLanguageUiModel,
            onSelectLanguageItemSelection: LanguageSelectionListener
        ): SelectLanguageBottomSheet {
            val sheet = SelectLanguageBottomSheet()
            sheet.selectLanguageItemSelection = onSelectLanguageItemSelection
            sheet.selectedLanguage = selectedLanguage
            return sheet
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetSelectLanguageBinding
        get() = BottomSheetSelectLanguageBinding::inflate


    override val isDraggable: Boolean get() = true

    override val isFullScreen: Boolean get() = false

    override fun getIntents(): n_2<NoIntent> {
        return n_2.l()
    }

    override val intentHandler: BaseViewModel2<NoIntent, ViewState>
        get() = IntentHandler.instance

    private var languages = ArrayList<LanguageItem>()
    override fun render(viewState: ViewState) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Languages must be loaded before the adapter gets them, since submitList receives this
        // list.
        loadLanguages()
        setupRecyclerView()
        setupViews()

    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.list.layoutManager = layoutManager
        selectLanguageItemAdapter = LanguageAdapter(clickListener = { language ->

            for (i in 0 until languages.size) {
                if (languages[i].id == language.id) {
                    languages[i].selected = true
                } else {
                    languages[i].selected = false
                }
            }
            dismiss()
            // show a confirmation dialog, only change language if the user confirms.
            ConfirmationDialog(requireContext()).apply {
                setConfirmCallback {
                    // The listener set in newInstance is called only on confirm; with no confirm,
                    // the listener is never told.
                    selectLanguageItemSelection.onLanguageSelected(language)
                }
                setSelectionListener {

                }

                show()
            }
            selectLanguageItemAdapter.notifyDataSetChanged()
        })




        binding.list.adapter = selectLanguageItemAdapter
        // Submits the list replaced in loadLanguages; the click handler mutates these same items
        // in place.
        selectLanguageItemAdapter.submitList(languages)
    }

    private fun loadLanguages() {
        languages.add(
            LanguageItem(
                id = "0",
                name = getString(R.string.arabic_eg),
                languageCode = LanguageItem.LanguageCode.AR,
                countryCode = LanguageItem.CountryCode.EG,
                selected = false
            )
        )
        languages.add(
            LanguageItem(
                id = "1",
                name = getString(R.string.arabic_golf),
                languageCode = LanguageItem.LanguageCode.AR,
                countryCode = LanguageItem.CountryCode.SA,
                selected = false
            )
        )
        languages.add(
            LanguageItem(
                id = "2",
                name = getString(R.string.english),
                languageCode = LanguageItem.LanguageCode.EN,
                countryCode = LanguageItem.CountryCode.US,
                selected = true
            )
        )

        // Rebuilds every item so the selected flag follows the passed language's country code,
        // overriding the defaults above; EN-US defaults to selected but ends unselected unless it
        // matches.
        languages = ArrayList(languages.map {
            it.copy(selected = it.countryCode.toString() == selectedLanguage.countryCode.toString())
        })
    }
    private fun setupViews() {

    }


}
