// Replacement for KotlinPermissions, an outside library that can't be had here: asks for
// permissions through a headless fragment of the activity and sorts the answers into accepted,
// denied, and denied with no rationale left to show (forever denied).
package com.kotlinpermissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class KotlinPermissions private constructor(private val activity: FragmentActivity) {
    private var permissions = emptyArray<String>()
    private var accepted: (List<String>) -> Unit = {}
    private var denied: (List<String>) -> Unit = {}
    private var foreverDenied: (List<String>) -> Unit = {}

    fun permissions(vararg permissions: String) = apply { this.permissions = arrayOf(*permissions) }
    fun onAccepted(callback: (List<String>) -> Unit) = apply { accepted = callback }
    fun onDenied(callback: (List<String>) -> Unit) = apply { denied = callback }
    fun onForeverDenied(callback: (List<String>) -> Unit) = apply { foreverDenied = callback }

    fun ask() {
        val fragment = RequestFragment()
        fragment.request = this
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
    }

    private fun sort(permissions: Array<out String>, results: IntArray) {
        val granted = ArrayList<String>()
        val refused = ArrayList<String>()
        val forever = ArrayList<String>()
        permissions.forEachIndexed { i, permission ->
            when {
                results.getOrNull(i) == PackageManager.PERMISSION_GRANTED -> granted.add(permission)
                activity.shouldShowRequestPermissionRationale(permission) -> refused.add(permission)
                else -> forever.add(permission)
            }
        }
        if (granted.isNotEmpty()) accepted(granted)
        if (refused.isNotEmpty()) denied(refused)
        if (forever.isNotEmpty()) foreverDenied(forever)
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    class RequestFragment : Fragment() {
        internal var request: KotlinPermissions? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            request?.let { requestPermissions(it.permissions, REQUEST_CODE) }
        }

        override fun onRequestPermissionsResult(code: Int, permissions: Array<out String>, results: IntArray) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (code == REQUEST_CODE) request?.sort(permissions, results)
        }
    }

    companion object {
        private const val TAG = "KotlinPermissions"
        private const val REQUEST_CODE = 23

        @JvmStatic
        fun with(activity: FragmentActivity) = KotlinPermissions(activity)
    }
}
