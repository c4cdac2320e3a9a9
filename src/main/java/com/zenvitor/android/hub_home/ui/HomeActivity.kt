/*
 * Hosts a bottom navigation with a Prices tab and a Chart tab. Each tab opens its root fragment
 * through HomeNavigator. onCreate inflates the layout, picks the selected item, opens Prices only
 * on a fresh start and then listens for tab changes. A tab change pops the whole back stack before
 * opening that tab's root. Implementing HomeWebFragment.HostCallbacks satisfies that fragment's
 * onAttach check. The logout result is observed between onViewModelCreated and
 * onViewModelDestroyed: success or any onError finishes the activity, while a logout error is only
 * logged.
 */
package com.zenvitor.android.hub_home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.home.presenter.HomeWebFragment
import com.zenvitor.android.hub_home.HubHomeIds
import com.zenvitor.android.hub_home.HubHomeLayoutIds
import com.zenvitor.android.hub_home.binding.BaseHomeActivityBinding
import com.zenvitor.android.navigation_ui.AppNavigator
import com.zenvitor.android.navigation_ui.HomeNavigator
import com.zenvitor.android.shared_ui.ChartTab
import com.zenvitor.android.shared_ui.DialogShower
import com.zenvitor.android.shared_ui.IntentFactory
import com.zenvitor.android.shared_ui.SessionActivity
import com.zenvitor.android.support.PageKind
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.resource.ResourceStatus
import com.jakewharton.rxbinding3.material.itemSelections
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

internal class HomeActivity : SessionActivity<HubHomeViewModel>(), HomeWebFragment.HostCallbacks {

    companion object {
        /**
         * Extra holding the optional PageKind from createIntent; openRootFragment reads it back
         * and passes it on as sharedElements.
         */
        private val ARG_PUSH_NOTIFICATION_NAVIGATION =
            "${HomeActivity::class.java.simpleName}.ARG_PUSH_NOTIFICATION_NAVIGATION"
        private val VIEW_STATE_SELECTED_BOTTOM_NAV_ITEM_ID =
            "${HomeActivity::class.java.simpleName}.VIEW_STATE_SELECTED_BOTTOM_NAV_ITEM_ID"

        /**
         * pageKind may be null, in which case openRootFragment later passes null along.
         */
        fun createIntent(packageContext: Context, pageKind: PageKind?): Intent {
            return IntentFactory.createIntent(
                packageContext,
                HomeActivity::class.java,
                bundleOf(ARG_PUSH_NOTIFICATION_NAVIGATION to pageKind)
            )
        }

        /**
         * The default is computed only when the bundle is null; a non-null bundle without the key
         * makes getInt return 0.
         */
        private fun resolveSelectedItemId(savedInstanceState: Bundle?, defaultItemId: () -> Int): Int {
            return savedInstanceState?.getInt(VIEW_STATE_SELECTED_BOTTOM_NAV_ITEM_ID) ?: defaultItemId.invoke()
        }
    }

    /**
     * Set in onCreate to the bottom navigation's selected item id; it starts at 0.
     */
    private val selectedItemState = ObservableInt(0)
    private lateinit var binding: BaseHomeActivityBinding
    private lateinit var uiDisposable: CompositeDisposable

    lateinit var navigationHome: HomeNavigator

    lateinit var navigator: AppNavigator

    /**
     * Must be set before onActivityResult or any tab switch, both of which use it directly.
     */
    lateinit var fm: FragmentManager

    lateinit var popBackStackOps: DialogShower

    override fun getViewModelClass(): Class<HubHomeViewModel> {
        return HubHomeViewModel::class.java
    }

    /**
     * Observed with the activity as lifecycle owner, so delivery stops once it is destroyed.
     */
    override fun onViewModelCreated(savedInstanceState: Bundle?) {
        super.onViewModelCreated(savedInstanceState)
        viewModel.logoutLiveData.observe(this, Observer(::observeResult))
    }

    /**
     * Observers are removed before super tears the view model down.
     */
    override fun onViewModelDestroyed() {
        viewModel.logoutLiveData.removeObservers(this)
        super.onViewModelDestroyed()
    }

    /**
     * Any error, including null, closes the activity.
     */
    override fun onError(error: CatException?) {
        finish()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in fm.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The layout has to be set before the bottom navigation is read. The selection is set before
     * bindBottomNavigation subscribes, so setting it does not trigger navigation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            HubHomeLayoutIds.activity_home
        )
        binding.lifecycleOwner = this
        uiDisposable = CompositeDisposable()
        // Kept lazy so resolveDefaultNavItemId runs only when there is no saved state.
        val defaultItemId: () -> Int = { resolveDefaultNavItemId() }
        binding.bottomNavigation.setSelectedItemId(resolveSelectedItemId(savedInstanceState, defaultItemId))
        selectedItemState.set(binding.bottomNavigation.selectedItemId)
        initDefaultTab(savedInstanceState)
        bindBottomNavigation(uiDisposable)
    }

    override fun onDestroy() {
        uiDisposable.dispose()
        super.onDestroy()
    }

    /**
     * itemSelections emits the already selected item on subscribe; skip(1) drops it, so a restored
     * or default tab is not opened a second time.
     */
    private fun bindBottomNavigation(uiDisposable: CompositeDisposable) {
        uiDisposable.addAll(
            binding.bottomNavigation.itemSelections().skip(1).subscribe { navigateToTab(it.itemId) }
        )
    }

    /**
     * Unknown item ids do nothing.
     */
    private fun navigateToTab(itemId: Int) = when (itemId) {
        HubHomeIds.PRICES_ITEM_ID -> {
            clearBackStack()
            openRootFragment(ChartTab.PRICES)
        }
        HubHomeIds.CHART_ITEM_ID -> {
            clearBackStack()
            openRootFragment(ChartTab.CHART)
        }
        else -> {
        }
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, so each tab starts
     * from a bare root.
     */
    private fun clearBackStack() {
        return popBackStackOps.popBackStack(fm, null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Adds rather than replaces, under a fixed back stack name. The PageKind extra goes along as
     * sharedElements and is null when the intent has none.
     */
    private fun openRootFragment(tab : ChartTab) {
        navigationHome.openCategoryTab(
            manager = fm,
            containerId = HubHomeIds.CONTAINER_ID,
            replace = false,
            backStackName = "root_fragment_back_stack",
            sharedElements = intent.getSerializableExtra(ARG_PUSH_NOTIFICATION_NAVIGATION) as PageKind?,
            widgetType = tab
        )
    }

    private fun resolveDefaultNavItemId(): Int {
        return HubHomeIds.PRICES_ITEM_ID
    }

    /**
     * After recreation the fragment manager restores the earlier fragments, so only a fresh start
     * opens Prices.
     */
    private fun initDefaultTab(savedInstanceState: Bundle?) = if (savedInstanceState == null) {
        openRootFragment(ChartTab.PRICES)
    } else {
    }

    /**
     * SUCCESS closes the activity. ERROR requires a non-null error, throwing
     * IllegalArgumentException otherwise, and only logs it at debug level. Any other status is
     * ignored.
     */
    private fun observeResult(result: Resource<Unit, CatException>) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                finish()
            }
            ResourceStatus.ERROR -> {
                val error = requireNotNull(result.error)
                Timber.d(error)
            }
            else -> {
            }
        }
    }
}
