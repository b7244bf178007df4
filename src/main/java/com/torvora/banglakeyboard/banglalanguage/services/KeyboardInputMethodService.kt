package com.torvora.banglakeyboard.banglalanguage.services

import android.inputmethodservice.InputMethodService

/**
 * The keyboard itself: the input method that the onboarding and the main screen look for among
 * the enabled and default ones.
 */
class KeyboardInputMethodService : InputMethodService()
