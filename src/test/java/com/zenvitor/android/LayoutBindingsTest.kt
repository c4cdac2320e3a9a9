/*
 * Robolectric tests that layouts and their data-binding classes still fit together. One test
 * inflates each layout through its binding, checks the root's layout and that every view and
 * nested binding field is filled, then checks the home tabs and container; another drives the
 * loading and refreshing variables of two bindings; the last checks raw-number ids against
 * resource names.
 */
package com.zenvitor.android

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenvitor.android.auth.AuthLayoutIds
import com.zenvitor.android.auth.binding.ActivityAuthBinding
import com.zenvitor.android.auth.binding.AuthActionsBinding
import com.zenvitor.android.auth.binding.FragmentAuthSignInBaseBinding
import com.zenvitor.android.auth.binding.FragmentAuthWelcomeBaseBinding
import com.zenvitor.android.auth.binding.FragmentChangePasswordBaseBinding
import com.zenvitor.android.auth.binding.InputFormBinding
import com.zenvitor.android.auth.binding.ProfileFormBinding
import com.zenvitor.android.auth.binding.TermsConditionsBaseBinding
import com.zenvitor.android.home.databinding.FragmentWebViewBinding
import com.zenvitor.android.hub_home.HubHomeIds
import com.zenvitor.android.hub_home.HubHomeLayoutIds
import com.zenvitor.android.hub_home.binding.BaseHomeActivityBinding
import com.zenvitor.android.shared_ui.LayoutResIds
import com.zenvitor.android.shared_ui.databinding.GeneralToolbarBinding
import com.zenvitor.android.shared_ui.databinding.PrimaryBackgroundBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {

    /**
     * An activity brought through setup supplies the Context, theme and resources that the
     * inflater and resource lookups below use.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    /**
     * DataBindingUtil picks the binding class from the layout id, so callers cast to the class
     * they expect and a wrong class fails the cast; the root stays detached.
     */
    private fun inflate(layoutId: Int): ViewDataBinding =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)

    /** Every view and included binding a binding class holds, down to ViewDataBinding. */
    private fun assertBoundViews(binding: ViewDataBinding, name: String) {
        // Walks up the superclasses, because fields can sit on a base binding and its subclass
        // alike; ViewDataBinding's own fields are left out.
        var type: Class<*> = binding.javaClass
        while (type != ViewDataBinding::class.java) {
            for (field in type.declaredFields) {
                // Only fields typed as a View or a binding are checked; bound variables and other
                // fields are skipped.
                if (!View::class.java.isAssignableFrom(field.type) &&
                    !ViewDataBinding::class.java.isAssignableFrom(field.type)) continue
                field.isAccessible = true
                val value = field.get(binding)
                assertNotNull("$name.${field.name}", value)
                // An included layout shows up as a nested binding; the recursion extends the name,
                // such as activity_auth.field, so a failure names the exact path.
                if (value is ViewDataBinding) assertBoundViews(value, "$name.${field.name}")
            }
            type = type.superclass
        }
    }

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // Keys are the expected layout names; entries cast from inflate are resolved by
        // DataBindingUtil, the rest by their own static inflate.
        val bindings = mapOf(
            "activity_auth" to inflate(AuthLayoutIds.ACTIVITY_AUTH) as ActivityAuthBinding,
            "activity_sign_up_terms_conditions" to
                inflate(AuthLayoutIds.ACTIVITY_SIGN_UP_TERMS_CONDITIONS) as TermsConditionsBaseBinding,
            "fragment_auth_sign_in" to FragmentAuthSignInBaseBinding.inflate(inflater, null, false),
            "fragment_auth_welcome" to FragmentAuthWelcomeBaseBinding.inflate(inflater, null, false),
            "fragment_change_password" to FragmentChangePasswordBaseBinding.inflate(inflater, null, false),
            "fragment_recover_password" to InputFormBinding.inflate(inflater, null, false),
            "fragment_sign_up" to ProfileFormBinding.inflate(inflater, null, false),
            "fragment_verification_code" to AuthActionsBinding.inflate(inflater, null, false),
            "fragment_web_view" to FragmentWebViewBinding.inflate(inflater, null, false),
            "activity_home" to inflate(HubHomeLayoutIds.activity_home) as BaseHomeActivityBinding,
            "layout_general_toolbar" to inflate(LayoutResIds.layoutToolbar) as GeneralToolbarBinding,
            "layout_primary_background" to
                inflate(LayoutResIds.layoutPrimaryBackground) as PrimaryBackgroundBinding
        )
        for ((name, binding) in bindings) {
            binding.executePendingBindings()
            // The root's sourceLayoutResId must resolve to the map key, showing each binding came
            // from the layout it is listed under.
            assertEquals(name, activity.resources.getResourceEntryName(binding.root.sourceLayoutResId))
            assertBoundViews(binding, name)
        }

        val home = bindings.getValue("activity_home") as BaseHomeActivityBinding
        val tabs = home.bottomNavigation.menu
        // The bottom menu must hold exactly the prices and chart items in that order; a third item
        // or a swapped pair fails the list comparison.
        assertEquals(listOf(HubHomeIds.PRICES_ITEM_ID, HubHomeIds.CHART_ITEM_ID), (0 until tabs.size()).map { tabs.getItem(it).itemId })
        assertEquals(HubHomeIds.CONTAINER_ID, home.contentFrame.id)
    }

    @Test
    fun loadingDisablesTheFormAndBlanksItsSubmitLabel() {
        val verify = AuthActionsBinding.inflate(inflater, null, false)
        // isLoading alone must disable the continue button and code input and blank the button
        // label.
        verify.isLoading = true
        verify.executePendingBindings()
        assertFalse(verify.authVerificationCodeContinueBtn.isEnabled)
        assertEquals("", verify.authVerificationCodeContinueBtn.text.toString())
        assertFalse(verify.authVerificationCodeTextInputEdit.isEnabled)

        verify.isLoading = false
        // With loading off, the label comes back from its string resource, and isRefreshing
        // separately starts the refresh layout.
        verify.isRefreshing = true
        verify.executePendingBindings()
        assertTrue(verify.authVerificationCodeContinueBtn.isEnabled)
        assertEquals(activity.getString(R.string.auth_verification_code_continue_btn_text),
            verify.authVerificationCodeContinueBtn.text.toString())
        assertTrue(verify.refreshLayout.isRefreshing)
        // The get-back link and the resend button sit in their own slots.
        assertEquals(R.id.auth_verification_code_get_back_text, verify.authVerificationCodeGetBackText.id)
        assertEquals(R.id.auth_verification_resend_code_btn, verify.authVerificationResendCodeBtn.id)

        val terms = inflate(AuthLayoutIds.ACTIVITY_SIGN_UP_TERMS_CONDITIONS) as TermsConditionsBaseBinding
        // The title is bound as HTML, so the view must show Terms with the b tags removed.
        terms.title = "<b>Terms</b>"
        // While loading, the title view must be GONE and the progress bar VISIBLE even though the
        // title text is bound.
        terms.isLoading = true
        terms.signUpTermsConditionsToolbar.setText("Title")
        terms.executePendingBindings()
        assertEquals("Terms", terms.titleView.text.toString())
        assertEquals(View.GONE, terms.titleView.visibility)
        assertEquals(View.VISIBLE, terms.progressBar.visibility)
        assertEquals("Title", terms.signUpTermsConditionsToolbar.titleView.text.toString())
    }

    @Test
    fun resourceIdsWrittenAsNumbersNameTheirResources() {
        // Each id that code writes as a raw number must still name this type and entry; if
        // resource ids shift, this test fails.
        val expected = mapOf(
            2131034159 to "color/link_color",
            2131034160 to "color/login_color",
            2131165419 to "drawable/bg_toolbar",
            2131165420 to "drawable/bg_toolbar_enabled",
            2131296703 to "id/tb_top_end_button",
            2131492893 to "layout/activity_home",
            2131492917 to "layout/fragment_web_view",
            2131492919 to "layout/layout_general_toolbar",
            2131492920 to "layout/layout_primary_background",
            2131755211 to "string/snack_bar_retry_btn_text",
            2131755214 to "string/web_view_loading_error"
        )
        val resources = activity.resources
        for ((id, name) in expected) {
            // Joins type and entry name with a slash, so 2131165419 must read drawable/bg_toolbar.
            assertEquals(name, resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id))
        }
    }
}
