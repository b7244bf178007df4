/*
 * Preference keys, plus fixed text for the privacy policy page, the feedback address and the store
 * developer page.
 */
package com.torvora.banglakeyboard.banglalanguage.Datas

val PREF_SELECTED_THEME = "selected_theme"
var IS_USER_CHANGE_SETTING = "userChangeSetting"
val AGREED_WITH_TERMS_CONDITIONS = "agreed_with_terms"
val PRIVACY_POLICY_LINK = "https://sites.google.com/view/example-privacy/home"
val FEED_BACK_EMAIL = "feedback@mail.example"
val ACCOUNT_NAME = "https://play.google.com/store/apps/developer?id=Example+Developer"
