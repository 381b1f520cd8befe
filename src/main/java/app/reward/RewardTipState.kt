package app.reward

class RewardTipState
