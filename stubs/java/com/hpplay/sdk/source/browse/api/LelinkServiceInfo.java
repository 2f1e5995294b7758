// Stand-in for the Lelink screen-cast SDK (not served): a TV found on the network.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
}
