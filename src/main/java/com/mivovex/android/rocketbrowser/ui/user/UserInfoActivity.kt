package com.mivovex.android.rocketbrowser.ui.user

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.user.SaveUserInfoLambda
import app.user.UserInfoClickListener
import app.user.observeLifecycle
import com.bumptech.glide.e
import com.mivovex.android.rocketbrowser.databinding.ActivityUserInfoBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 个人信息: the profile from the server (the cached one first), gender, birthday, logout, cancel account. */
class UserInfoActivity : BaseActivity() {
    val viewModelDelegate: Lazy<UserInfoViewModel> = viewModel<UserInfoViewModel>()

    val viewModel: UserInfoViewModel get() = viewModelDelegate.value

    lateinit var binding: ActivityUserInfoBinding

    /**
     * binding is set here. Calling updateGender before onCreate throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each control gets its own kind number.
        e.R(binding.btnBack, UserInfoClickListener(this, 0))
        e.R(binding.layoutGender, UserInfoClickListener(this, 5))
        e.R(binding.layoutBirthday, UserInfoClickListener(this, 7))
        e.R(binding.btnLogout, UserInfoClickListener(this, 8))
        e.R(binding.btnCancelAccount, UserInfoClickListener(this, 9))
        // Runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch { observeLifecycle(this@UserInfoActivity) }
    }

    /** Shows the gender: 0 男, 1 女, anything else 未设置. */
    fun updateGender(gender: Int) {
        binding.tvGender.text = when (gender) {
            0 -> "男"
            1 -> "女"
            else -> "未设置"
        }
    }

    companion object {
        /** Saves the gender picked (0 男, 1 女); the screen shows it once the server took it. */
        @JvmStatic
        fun updateGender(activity: UserInfoActivity, gender: Int) {
            // Runs in the activity's lifecycleScope and is dropped if the activity is destroyed
            // first.
            activity.lifecycleScope.launch { SaveUserInfoLambda(activity, gender)(this) }
        }
    }
}
