/*
 * Collects R.id values for the auth screens' views under constant names, grouped by the layout
 * that declares them. Upper-case and lower-case names are mixed, and several names drop the layout
 * prefix. The R.id on the right is therefore the only reliable guide to which view a constant
 * reaches.
 */
package com.zenvitor.android.auth;

/**
 * Ids of the auth layouts' views that the bindings find by id rather than by tag. The guidelines
 * are shared by every layout.
 */
public final class AuthViewIds {
    /**
     * Every layout uses the same guideline ids, so which view a lookup finds depends on the root
     * view the search starts from.
     */
    public static final int TOP_GUIDELINE = R.id.guideline_top;
    public static final int BOTTOM_GUIDELINE = R.id.guideline_bottom;
    public static final int startGuideline = R.id.guideline_start;
    public static final int endGuideline = R.id.guideline_end;

    // fragment_auth_welcome
    public static final int WELCOME_BACKGROUND_IMAGE = R.id.auth_welcome_background_image;
    public static final int WELCOME_LOGO = R.id.auth_welcome_logo;
    public static final int WELCOME_SIGN_IN_BUTTON = R.id.auth_welcome_sign_in_btn;

    // fragment_auth_sign_in
    public static final int SIGN_IN_LOGO = R.id.auth_sign_in_logo;
    /**
     * These three unprefixed names resolve only to sign-in views; change-password has its own
     * titleText and subtitleText.
     */
    public static final int TITLE_TEXT = R.id.auth_sign_in_title_text;
    public static final int LINK_TEXT = R.id.auth_sign_in_forgot_password_text;
    public static final int SUBTITLE_TEXT = R.id.auth_sign_in_no_account_text;

    // fragment_change_password
    public static final int titleText = R.id.auth_change_password_title_text;
    public static final int subtitleText = R.id.auth_change_password_get_back_text;
    public static final int buttonPasswordLayout = R.id.auth_change_password_text_input;
    public static final int repeatPasswordLayout = R.id.auth_change_password_repeat_text_input;

    // fragment_recover_password
    public static final int inputTitleText = R.id.auth_recover_password_title_text;
    public static final int messageText = R.id.auth_recover_password_get_back_text;

    // fragment_verification_code
    public static final int actionTitleText = R.id.auth_verification_code_title_text;
    public static final int actionSubtitleText = R.id.auth_verification_code_subtitle_text;
    public static final int inputLayout = R.id.auth_verification_code_text_input;
    public static final int helpText = R.id.auth_verification_code_get_back_text;
    public static final int resendCodeButton = R.id.auth_verification_resend_code_btn;

    // fragment_sign_up
    public static final int logoImage = R.id.auth_sign_up_logo;
    public static final int firstNameLayout = R.id.auth_sign_up_first_name_text_input_layout;
    public static final int firstNameInput = R.id.auth_sign_up_first_name_text_input_edit;
    public static final int lastNameLayout = R.id.auth_sign_up_last_name_text_input_layout;
    public static final int lastNameInput = R.id.auth_sign_up_last_name_text_input_edit;
    public static final int emailFieldLayout = R.id.auth_sign_up_email_text_input_layout;
    public static final int emailInput = R.id.auth_sign_up_email_text_input_edit;
    public static final int passwordLayout = R.id.auth_sign_up_password_text_input_layout;
    public static final int passwordInput = R.id.auth_sign_up_password_text_input_edit;
    public static final int passwordGeneratorButton = R.id.auth_sign_up_password_generator_btn;
    public static final int countryLayout = R.id.auth_sign_up_country_text_input_layout;
    public static final int countrySpinner = R.id.auth_sign_up_country_spinner;
    public static final int phoneLabel = R.id.auth_sign_up_phone_label;
    public static final int countryCodeLayout = R.id.auth_sign_up_country_code_text_input_layout;
    public static final int countryCodeInput = R.id.auth_sign_up_country_code_input;
    public static final int phoneLayout = R.id.auth_sign_up_phone_text_input_layout;
    public static final int phoneInput = R.id.auth_sign_up_phone_text_input_edit;
    public static final int termsCheckBox = R.id.auth_sign_up_terms_cb;
    public static final int termsLabel = R.id.auth_sign_up_terms_text;
    public static final int submitButton = R.id.auth_sign_up_btn;
    public static final int haveAnAccountText = R.id.auth_sign_up_have_an_account_text;
}
