package app.reward

import com.mivovex.android.rocketbrowser.databinding.DialogRewardVideoTipBinding

/** The tip that a reward video shows while the reward is claimed: its view, while it is on screen. */
class RewardTipState {
    /**
     * Null while the tip is not on screen, so readers must check it before use.
     */
    var binding: DialogRewardVideoTipBinding? = null
}
