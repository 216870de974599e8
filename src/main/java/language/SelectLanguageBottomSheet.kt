/*
 * Bottom sheet that lists three fixed language choices and marks the one whose country matches the
 * current language as selected. It must be built through newInstance, which sets the listener and
 * the current language before onViewCreated loads the list and attaches the adapter. Tapping a
 * language marks it selected in the list, closes the sheet and opens a confirmation dialog. Only
 * confirming passes the chosen item to the listener. The sheet sends no intents and renders
 * nothing from view state.
 */
package language

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.intents.IntentHandler
import app.intents.ViewState
import app.model2.LanguageItem
import app.state.BaseViewModel2
import app.ui.model.SupportedLanguageUiModel
import io.reactivex.Observable
import io.galvito.customer.R
import io.galvito.customer.common.nomvi.NoIntent
import app.ui.binding.BottomSheetSelectLanguageBinding
import ui.sheets.BaseBottomSheetViewBinding
import unnamed.ConfirmationDialog

class SelectLanguageBottomSheet :
    BaseBottomSheetViewBinding<BottomSheetSelectLanguageBinding, NoIntent, ViewState>() {

    /**
     * Receives the chosen language only after the user confirms it in the dialog.
     */
    interface LanguageSelectionListener {
        fun onLanguageSelected(language: LanguageItem)
    }


    private lateinit var selectLanguageItemAdapter: LanguageAdapter
    /**
     * Set only through newInstance; a sheet the system recreates without it closes itself.
     */
    private lateinit var selectLanguageItemSelection: LanguageSelectionListener
    /**
     * The current language, whose country code decides which loaded item starts selected.
     */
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

    override fun createBindingInflater() = BottomSheetSelectLanguageBinding::inflate


    override fun isDraggable(): Boolean = true

    override fun shouldExpandOnShow(): Boolean = false

    override fun createIntentStream(): Observable<NoIntent> {
        return Observable.empty()
    }

    override fun createViewModel(): BaseViewModel2 = IntentHandler

    /**
     * loadLanguages fills this list and then replaces it with a copied list, so setupRecyclerView
     * must run afterwards to submit the final instance.
     */
    private var languages = ArrayList<LanguageItem>()
    override fun render(viewState: ViewState) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet recreated by the system has no listener or selected language, so it closes instead.
        if (!::selectLanguageItemSelection.isInitialized) return dismiss()

        // Order matters: the list must be built before the adapter is created and handed that
        // list.
        loadLanguages()
        setupRecyclerView()
        setupViews()

    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        getBinding().list.layoutManager = layoutManager
        // The adapter calls this only for a row that is not already selected.
        selectLanguageItemAdapter = LanguageAdapter(clickListener = { language ->

            for (i in 0 until languages.size) {
                if (languages[i].id == language.id) {
                    languages[i].isSelected = true
                } else {
                    languages[i].isSelected = false
                }
            }
            dismiss()
            // show a confirmation dialog, only change language if the user confirms.
            ConfirmationDialog(requireContext()).apply {
                // Only the confirm callback reports the choice; if the dialog closes any other
                // way, the listener is not called.
                setConfirmCallback {
                    selectLanguageItemSelection.onLanguageSelected(language)
                }
                setSelectionListener {

                }

                show()
            }
            selectLanguageItemAdapter.notifyDataSetChanged()
        })




        getBinding().list.adapter = selectLanguageItemAdapter
        // Submits the same ArrayList that the click handler later changes in place before it calls
        // notifyDataSetChanged.
        selectLanguageItemAdapter.submitList(languages)
    }

    private fun loadLanguages() {
        languages.add(
            LanguageItem(
                id = "0",
                name = getString(R.string.arabic_eg),
                languageCode = LanguageItem.LanguageCode.AR,
                countryCode = LanguageItem.CountryCode.EG,
                isSelected = false
            )
        )
        languages.add(
            LanguageItem(
                id = "1",
                name = getString(R.string.arabic_golf),
                languageCode = LanguageItem.LanguageCode.AR,
                countryCode = LanguageItem.CountryCode.SA,
                isSelected = false
            )
        )
        languages.add(
            LanguageItem(
                id = "2",
                name = getString(R.string.english),
                languageCode = LanguageItem.LanguageCode.EN,
                countryCode = LanguageItem.CountryCode.US,
                isSelected = true
            )
        )

        // Rebuilds the list from copies so that selection follows selectedLanguage. For a current
        // language whose country code prints as SA, only the second entry is selected, overriding
        // English's default true. No entry is selected if no country matches.
        languages = ArrayList(languages.map {
            it.copy(isSelected = it.countryCode.toString() == selectedLanguage.countryCode.toString())
        })
    }
    private fun setupViews() {

    }


}
