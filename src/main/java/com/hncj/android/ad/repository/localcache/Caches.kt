package com.hncj.android.ad.repository.localcache

import com.tencent.mmkv.MMKV

/** A cache kept in the MMKV store [mmkv]. */
class MmkvCache(@JvmField val mmkv: MMKV)

/** A cache kept in memory only, by key. */
class InMemoryCache : HashMap<String, Any?>()
