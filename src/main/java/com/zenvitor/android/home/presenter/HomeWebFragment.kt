/*
 * Shows one of two bundled asset pages in a WebView. The page is chosen by the ChartTab passed to
 * newInstance: PRICES loads prices.html and anything else loads chart.html. onCreateView creates
 * the binding and a fresh disposable container, and onViewCreated uses both to set up the toolbar,
 * web view, back and refresh handlers and the first load. onDestroyView destroys the web view and
 * disposes those handlers. The inner WebViewClient drives the binding's refreshing and
 * webViewHidden flags and a retry snackbar whose action reloads the page.
 */
package com.zenvitor.android.home.presenter

import com.zenvitor.android.home.R
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.zenvitor.android.base.AppInfo
import com.zenvitor.android.home.HomeStringIds
import com.zenvitor.android.home.databinding.FragmentWebViewBinding
import com.zenvitor.android.shared_ui.ChartTab
import com.zenvitor.android.shared_ui.ViewModelFragment
import com.zenvitor.android.shared_ui.tag.FragmentTags
import com.zenvitor.android.shared_ui.view.SnackbarHelper
import com.zenvitor.android.shared_ui.view.host.FragmentHost
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

internal class HomeWebFragment : ViewModelFragment<HomeViewModel>() {

    /**
     * The retry snackbar currently on screen, or null when none is shown; dismissSnackbar resets
     * it.
     */
    private var snackbar: Snackbar? = null
    private lateinit var binding: FragmentWebViewBinding
    /**
     * Recreated in each onCreateView because onDestroyView disposes it, and a disposed
     * CompositeDisposable immediately disposes anything added to it later.
     */
    private lateinit var uiDisposables: CompositeDisposable
    /**
     * Set to the host context in onAttach and cleared in onDetach.
     */
    var listener: HostCallbacks? = null

    /**
     * Must be assigned before onViewCreated, because setupToolbar reads its name; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppInfo

    companion object {
        val ARG_WIDGET_TYPE: String =
            "${HomeWebFragment::class.java.simpleName}.ARG_WIDGET_TYPE"
        val TAG: String = FragmentTags.tagFor(HomeWebFragment::class.java)

        /**
         * The tab goes into the arguments bundle, and loadContent reads it back with
         * getSerializable to compare it with ChartTab.PRICES.
         */
        fun newInstance(widgetType: ChartTab): HomeWebFragment {
            return HomeWebFragment().apply {
                arguments = bundleOf(ARG_WIDGET_TYPE to widgetType)
            }
        }
    }

    /**
     * onAttach throws unless the hosting context implements this.
     */
    interface HostCallbacks : FragmentHost

    /**
     * throttleFirst lets only the first event in each 500 ms window through on the main thread, so
     * a quick double tap on back steps back once.
     */
    private fun bindToolbarAndRefresh(uiDisposable: CompositeDisposable) {
        uiDisposable.addAll(
            binding.homeToolbar.tbTopStartButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Back first walks the page's own history, and only closes the activity when
                    // there is none left.
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        requireActivity().finish()
                    }
                },
            binding.webViewRefreshLayout.refreshes().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { binding.webView.reload() }
        )
    }

    /**
     * Nulling the field makes repeated calls harmless no-ops.
     */
    private fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    private fun setupToolbar() {
        binding.homeToolbar.apply {
            setText(appConfig.name)
            setBackIcon(R.drawable.ic_toolbar_back)
        }
    }

    /**
     * Null arguments, a missing tab or any tab other than PRICES all fall through to chart.html.
     */
    private fun loadContent() {
        binding.webView.loadUrl(
            if (arguments?.getSerializable(ARG_WIDGET_TYPE) == ChartTab.PRICES) {
                "file:///android_asset/prices.html"
            } else {
                "file:///android_asset/chart.html"
            }
        )
    }

    /**
     * Clears SSL choices, history and the cache including disk files, then destroys the view; the
     * destroyed WebView must not be touched again, and the next view gets a new one from a new
     * binding.
     */
    private fun destroyWebView() {
        binding.webView.apply {
            clearSslPreferences()
            clearHistory()
            clearCache(true)
            destroy()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Inside apply the bare name would resolve to WebView's own webViewClient property, so
            // the qualifier is needed to select the fragment's client object below.
            webViewClient = this@HomeWebFragment.webViewClient
            settings.apply {
                builtInZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
            }
        }
    }

    /**
     * Stops the spinner and hides the page, then replaces any earlier snackbar with one whose
     * retry reloads the page.
     */
    private fun showErrorSnackbar() {
        binding.apply {
            refreshing = false
            webViewHidden = true
        }
        dismissSnackbar()
        snackbar = SnackbarHelper.makeRetrySnackbar(
            binding.root,
            getString(HomeStringIds.web_view_loading_error)
        ) { binding.webView.reload() }
        snackbar?.show()
    }

    private val webViewClient = object : WebViewClient() {
        // Every load, including a retry or pull-to-refresh reload, clears the old snackbar, shows
        // the spinner and unhides the page.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            dismissSnackbar()
            binding.apply {
                refreshing = true
                webViewHidden = false
            }
        }

        // A load that failed keeps its retry snackbar: the error comes before its finish.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!binding.webViewHidden) dismissSnackbar()
            binding.refreshing = false
        }

        // Older error callback: super is called only on API 22 and below, and each call shows the
        // retry snackbar.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
            showErrorSnackbar()
        }


        // On API 23 and above this fires for failed loads of any resource, not only the main page,
        // and each call shows the retry snackbar.
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            showErrorSnackbar()
        }


        // Returning false lets the WebView load the URL itself instead of passing it elsewhere.
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return false
        }
    }

    override fun getScreenName(): String {
        return "Home"
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * The web view is paused before the fragment, and in onResume it is resumed after it, so it is
     * paused for as long as the fragment is.
     */
    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    /**
     * The client is attached in setupWebView before loadContent, so the first load already drives
     * the spinner and snackbar; bindToolbarAndRefresh relies on uiDisposables from onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupWebView()
        bindToolbarAndRefresh(uiDisposables)
        loadContent()
    }

    override val logTag: String = TAG

    /**
     * Any host that does not implement HostCallbacks fails fast with a RuntimeException here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HostCallbacks) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ${HostCallbacks::class.java}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before onViewCreated, which passes uiDisposables to bindToolbarAndRefresh.
        uiDisposables = CompositeDisposable()
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding =
            FragmentWebViewBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    /**
     * The web view is torn down while the binding is still valid, then the click and refresh
     * subscriptions are disposed.
     */
    override fun onDestroyView() {
        destroyWebView()
        uiDisposables.dispose()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

}
