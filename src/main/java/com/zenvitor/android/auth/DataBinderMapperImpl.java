/*
 * Maps the auth module's eight layouts to their binding classes. layoutIdMap gives each layout
 * resource id a local number from 1 to 8. getDataBinder turns a layout id into that number, checks
 * the root view's tag against the layout's expected tag and builds the matching binding.
 * getLayoutId goes the other way, from tag to resource id, through layoutIdsByTag.
 * convertBrIdToString names the binding variable ids this module declares, and collectDependencies
 * lists three more mappers for the framework to consult.
 */
package com.zenvitor.android.auth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvitor.android.auth.binding.ActivityAuthBinding;
import com.zenvitor.android.auth.binding.ActivitySignUpTermsConditionsBinding;
import com.zenvitor.android.auth.binding.AuthActionsBindingImpl;
import com.zenvitor.android.auth.binding.ButtonFormBindingImpl;
import com.zenvitor.android.auth.binding.FragmentAuthSignInBinding;
import com.zenvitor.android.auth.binding.FragmentAuthWelcomeBinding;
import com.zenvitor.android.auth.binding.InputFormBindingImpl;
import com.zenvitor.android.auth.binding.ProfileFormBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 so that SparseIntArray's default 0 for an unknown id means the
     * layout is not an auth layout.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(8);

    static {
        layoutIdMap.put(AuthLayoutIds.ACTIVITY_AUTH, 1);

        layoutIdMap.put(AuthLayoutIds.ACTIVITY_SIGN_UP_TERMS_CONDITIONS, 2);

        layoutIdMap.put(AuthLayoutIds.FRAGMENT_AUTH_SIGN_IN, 3);

        layoutIdMap.put(AuthLayoutIds.FRAGMENT_AUTH_WELCOME, 4);

        layoutIdMap.put(AuthLayoutIds.FRAGMENT_CHANGE_PASSWORD, 5);

        layoutIdMap.put(AuthLayoutIds.FRAGMENT_RECOVER_PASSWORD, 6);

        layoutIdMap.put(AuthLayoutIds.FRAGMENT_SIGN_UP, 7);

        layoutIdMap.put(AuthLayoutIds.FRAGMENT_VERIFICATION_CODE, 8);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvitor.android.navigation_ui.DataBinderMapperImpl());
        result.add(new com.zenvitor.android.shared_ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // A view of one of these layouts that has no tag is rejected before any layout
            // matching.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The local number picks the case, and the tag must also be that layout's "_0" root
            // tag. A view passed with the wrong id therefore throws IllegalArgumentException
            // rather than being wrapped in the wrong binding. Example: id FRAGMENT_AUTH_SIGN_IN
            // gives 3, and a view tagged layout/fragment_auth_sign_in_0 yields a
            // FragmentAuthSignInBinding.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_auth_0".equals(tag)) {
                        return new ActivityAuthBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_sign_up_terms_conditions_0".equals(tag)) {
                        return new ActivitySignUpTermsConditionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_up_terms_conditions is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_auth_sign_in_0".equals(tag)) {
                        return new FragmentAuthSignInBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_auth_sign_in is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_auth_welcome_0".equals(tag)) {
                        return new FragmentAuthWelcomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_auth_welcome is invalid. Received: " + tag);
                }
                // The change-password, recover-password, sign-up and verification-code layouts get
                // ButtonFormBindingImpl, InputFormBindingImpl, ProfileFormBindingImpl and
                // AuthActionsBindingImpl, in that order, as these cases show.
                case  5: {
                    if ("layout/fragment_change_password_0".equals(tag)) {
                        return new ButtonFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/fragment_recover_password_0".equals(tag)) {
                        return new InputFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recover_password is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/fragment_sign_up_0".equals(tag)) {
                        return new ProfileFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/fragment_verification_code_0".equals(tag)) {
                        return new AuthActionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_verification_code is invalid. Received: " + tag);
                }
            }
        }
        // Ids that are not in this module's map return null.
        return null;
    }

   @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This overload only validates. For a known layout whose first view has no tag it throws;
        // otherwise it returns null for every layout id.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The root tag of each auth layout, as DataBindingUtil.bind reads it from a view, against the
     * layout's id.
     */
    private static final java.util.HashMap<String, Integer> layoutIdsByTag = new java.util.HashMap<>();

    static {
        // Each entry is the inverse of a getDataBinder case: the same tag string paired with the
        // resource id that case handles.
        layoutIdsByTag.put("layout/activity_auth_0", AuthLayoutIds.ACTIVITY_AUTH);
        layoutIdsByTag.put("layout/activity_sign_up_terms_conditions_0", AuthLayoutIds.ACTIVITY_SIGN_UP_TERMS_CONDITIONS);
        layoutIdsByTag.put("layout/fragment_auth_sign_in_0", AuthLayoutIds.FRAGMENT_AUTH_SIGN_IN);
        layoutIdsByTag.put("layout/fragment_auth_welcome_0", AuthLayoutIds.FRAGMENT_AUTH_WELCOME);
        layoutIdsByTag.put("layout/fragment_change_password_0", AuthLayoutIds.FRAGMENT_CHANGE_PASSWORD);
        layoutIdsByTag.put("layout/fragment_recover_password_0", AuthLayoutIds.FRAGMENT_RECOVER_PASSWORD);
        layoutIdsByTag.put("layout/fragment_sign_up_0", AuthLayoutIds.FRAGMENT_SIGN_UP);
        layoutIdsByTag.put("layout/fragment_verification_code_0", AuthLayoutIds.FRAGMENT_VERIFICATION_CODE);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0. A known tag unboxes to its layout's resource
        // id, so layout/fragment_sign_up_0 gives AuthLayoutIds.FRAGMENT_SIGN_UP.
        Integer layoutId = tag == null ? null : layoutIdsByTag.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Names the five variable ids this module declares, and any other id yields null. Java
        // case labels must be compile-time constants, so these AuthBr fields are constant ints.
        switch (localId) {
            case AuthBr._all: return "_all";
            case AuthBr.isLoading: return "isLoading";
            case AuthBr.loading: return "loading";
            case AuthBr.refreshing: return "refreshing";
            case AuthBr.title: return "title";
            default: return null;
        }
    }
}
