/*
 * Shows a home-screen widget whose title greets the user, by name when one is available. The
 * intent stream is a BehaviorSubject seeded with OnInitialize, so the presenter gets the start
 * intent as soon as the base class subscribes. The presenter's DefaultViewState then comes back
 * through render, which sends loading and success into the view. Tapping the floating button
 * reports Outcome.Within to the enclosing widget host rather than acting locally.
 */
package io.galvito.customer.features.home.widgets.personalizedmessage

import android.os.Bundle
import android.view.View
import app.channels.DefaultViewState
import booking.tripmap.data
import app.ui.binding.FabTextBinding
import io.galvito.presentation.features.home.personalizedmessage.PersonalizedMessageIntent
import javax.inject.Inject
import gc.PersonalizedMessageViewModel
import gc.PersonalizedMessageViewStatePayload
import resources.Strings
import widgetbase.BaseWidgetFragment
import app.result.Outcome
import app.session2.SessionHost
import app.session2.StateProvider
import app.session2.findWidgetHost
import app.session2.sendWidgetEvent
import io.reactivex.subjects.BehaviorSubject

class PersonalizedMessageWidgetFragment :
    BaseWidgetFragment<FabTextBinding, PersonalizedMessageIntent, DefaultViewState>(),
    SessionHost {

    @Inject
    lateinit var viewModel: PersonalizedMessageViewModel

    /**
     * A BehaviorSubject replays its latest value, so the first subscriber still receives
     * OnInitialize even if it subscribes after construction.
     */
    private val intentRelay =
        BehaviorSubject.createDefault<PersonalizedMessageIntent>(PersonalizedMessageIntent.OnInitialize)

    override fun createBinding(): FabTextBinding = FabTextBinding.inflate(layoutInflater)

    override fun getPresenter() = viewModel

    override fun getIntentStream(): BehaviorSubject<PersonalizedMessageIntent> = intentRelay

    override fun getStateProvider(): StateProvider? = findWidgetHost()

    override fun render(viewState: DefaultViewState) = viewState.consume {
        // The loading flag picks the branch: true goes to renderShown and false goes to
        // renderHidden.
        onLoading(
            { if (it) renderShown(viewState) else renderHidden(viewState) },
        )
        onSuccess(
            { renderMessage(viewState) },
        )
    }

    private fun renderMessage(viewState: DefaultViewState) {
        // The payload is cast on every access, so success data must be a
        // PersonalizedMessageViewStatePayload. A null displayedName falls back to the generic
        // title; otherwise the name is formatted into personalized_message_named.
        if ((viewState.data as PersonalizedMessageViewStatePayload).displayedName != null) {
            binding.titleView.text = getString(Strings.personalized_message_named,
                (viewState.data as PersonalizedMessageViewStatePayload).displayedName)
        } else {
            binding.titleView.text = getString(Strings.personalized_message_generic)
        }
    }

    private fun renderHidden(viewState: DefaultViewState) {
    }

    private fun renderShown(viewState: DefaultViewState) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fab.setOnClickListener { sendWidgetEvent(Outcome.Within) }
    }
}
