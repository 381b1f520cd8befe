/*
 * Collects initState and drops every value, suspending while the flow runs.
 */
package ad.sdk


internal suspend fun collectPrivacyFlow(){
    AdSdkInitializer.initState.collect { }
}
