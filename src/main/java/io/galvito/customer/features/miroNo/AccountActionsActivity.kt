/*
 * Shows an account actions screen whose toolbar gets a title and a back button, and makes every
 * view listed in the delete-account group open the delete account screen. It sends no intents to
 * its view model (the IntentHandler object) and its render does nothing, so all behaviour comes
 * from the click listeners set in onCreate.
 */
package io.galvito.customer.features.miroNo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BindingActivity
import app.ui.binding.AccountActionsBinding
import io.reactivex.Observable
import app.ext.visible
import app.intents.IntentHandler
import app.resources.Strings
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2

class AccountActionsActivity :
    BindingActivity() {

    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, AccountActionsActivity::class.java))
        }
    }

    private fun onBackClicked(view: View) = onBackPressed()

    override fun createViewModel(): BaseViewModel2 = IntentHandler

    override fun createBinding() = AccountActionsBinding.inflate(layoutInflater)

    override fun intents(): Observable<out Named> {

        return Observable.empty()

    }

    override fun render(viewState: ViewState2) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class holds the binding without this layout's type, so the cast is needed to
        // reach the toolbar and the group; it throws ClassCastException if createBinding ever
        // returns another binding.
        val binding = binding as AccountActionsBinding

        binding.toolbar.titleTv.setText(getString(Strings.account_actions))

        binding.toolbar.backButton.setOnClickListener(this::onBackClicked)

        binding.toolbar.titleTv.visible()

        // Every view referenced by the group opens the delete account screen
        val deleteAccountGroup = binding.deleteAccountGroup
        // Each id is looked up from the root view, so every id in the group must exist in the
        // inflated layout, or the listener call fails on a null view.
        deleteAccountGroup.referencedIds.forEach { id ->
            deleteAccountGroup.rootView.findViewById<View>(id).setOnClickListener {
                DeleteAccountActivity.start(this)
            }
        }
    }

}
