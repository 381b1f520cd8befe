// Stand-in for the GroMore mediation Bridge (Pangle/GroMore, which no registry here serves): a Caller
// that also hands out its own values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge extends Caller {
    ValueSet values();
}
