/*
 * Welcome screen whose one action, the sign-in button, is passed to the host activity through
 * `OnSignInListener`. `onAttach` requires the host to implement that interface, and `onDetach`
 * clears it. Click subscriptions are created in `onViewCreated` and disposed in `onDestroyView`,
 * so they follow the view's lifetime rather than the fragment's.
 */
package com.zenvitor.android.auth.ui.welcome

import com.jakewharton.rxbinding3.view.clicks
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvitor.android.auth.binding.FragmentAuthWelcomeBaseBinding
import com.zenvitor.android.shared_ui.ViewModelFragment
import com.zenvitor.android.shared_ui.tag.FragmentTags
import com.zenvitor.android.shared_ui.view.component.ViewComponentListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class WelcomeFragment : ViewModelFragment<WelcomeViewModel>() {

    companion object {
        private val TAG = FragmentTags.tagFor(WelcomeFragment::class.java)
        fun getTag() = TAG

        fun newInstance() = WelcomeFragment()
    }

    override val logTag: String = TAG
    override fun getViewModelClass(): Class<WelcomeViewModel> {
        return WelcomeViewModel::class.java
    }

    /**
     * Callback the host activity must implement, since `onAttach` rejects any other context.
     */
    interface OnSignInListener : ViewComponentListener {
        fun onHaveAccount()
    }

    @JvmField
    var listener: OnSignInListener? = null
    private lateinit var binding: FragmentAuthWelcomeBaseBinding
    private lateinit var uiDisposables: CompositeDisposable

    @JvmField
    var context: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time surfaces a wrongly wired host at once rather than on the first
        // click.
        if (context is OnSignInListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ${OnSignInListener::class.java}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fresh composite is needed for each new view, because RxJava immediately disposes
        // anything added to a composite that has already been disposed.
        uiDisposables = CompositeDisposable()
        binding = FragmentAuthWelcomeBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSignInClick(uiDisposables)
    }

    override fun onDestroyView() {
        // Releases the button subscription before the view goes away, so clicks are never handled
        // for a dead binding.
        uiDisposables.dispose()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference means a late click after detach is ignored by the `?.` call
        // below.
        listener = null
    }

    // Forwards sign-in button clicks (500 ms window, main thread) to the attached listener
    private fun bindSignInClick(uiDisposables: CompositeDisposable) {
        uiDisposables.addAll(
            binding.authWelcomeSignInBtn.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    listener?.onHaveAccount()
                })
    }

}
