/*
 * Lists social login accounts as switch rows and reports a tap on a linked account's switch
 * through the callback given to the constructor. ListAdapter matches old and new rows by provider
 * through SocialAccountDiffCallback. Each bind sets the switch text, its checked state and a touch
 * listener for that row's account.
 */
package social.accounts.ui

import app.resources.Strings
import app.ui.binding.SwitchRowBinding2
import app.ui.model.SocialAccount
import app.ui.model.SocialLoginProvider
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class SocialAccountAdapter(
        private val clickListener: (SocialLoginProvider) -> Unit
) : ListAdapter<SocialAccount, SocialAccountAdapter.SocialAccountViewHolder>(SocialAccountDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialAccountViewHolder {
        val binding = SwitchRowBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return SocialAccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SocialAccountViewHolder, position: Int) {
        val social = getItem(position)
        holder.bindSocialAccount(social, clickListener)
    }

    class SocialAccountViewHolder(private val binding: SwitchRowBinding2) :
            RecyclerView.ViewHolder(binding.root) {

        fun bindSocialAccount(socialAccount: SocialAccount, clickListener: (SocialLoginProvider) -> Unit) {

            // A when used as a value must cover every SocialLoginProvider, so adding a provider
            // needs a branch here before this compiles.
            binding.toggleSwitch.text = when(socialAccount.provider) {
                SocialLoginProvider.Facebook -> binding.toggleSwitch.context.getString(Strings.facebook)
                SocialLoginProvider.Google -> binding.toggleSwitch.context.getString(Strings.google)
            }

            // Setting isChecked from code does not go through the touch listener, so binding alone
            // never calls clickListener.
            binding.toggleSwitch.isChecked = socialAccount.isLinked

            // The touch listener checks isChecked before the toggle happens, so it fires only when
            // touching a linked account. It acts only on the release, so one gesture calls
            // clickListener at most once.
            binding.toggleSwitch.setOnTouchListener { _, event ->
                if(event.action == MotionEvent.ACTION_UP && binding.toggleSwitch.isChecked) {
                    clickListener(socialAccount.provider)
                }
                // Returning false leaves the event unconsumed, so the switch still handles the
                // touch and toggles itself.
                return@setOnTouchListener false
            }
        }
    }

    class SocialAccountDiffCallback : DiffUtil.ItemCallback<SocialAccount>() {
        override fun areItemsTheSame(oldItem: SocialAccount, newItem: SocialAccount): Boolean {
            // Rows are matched by provider name. A changed account with the same provider
            // therefore counts as a content change, and the row is bound again rather than
            // replaced.
            return oldItem.provider.name == newItem.provider.name
        }

        override fun areContentsTheSame(oldItem: SocialAccount, newItem: SocialAccount): Boolean {
            return oldItem == newItem
        }
    }
}
