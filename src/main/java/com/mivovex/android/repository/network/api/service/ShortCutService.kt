package com.mivovex.android.repository.network.api.service

interface ShortCutService
