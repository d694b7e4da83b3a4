// Stand-in for the HB ad SDK's ad kinds.
package com.hb.api;

public enum HbAdType {
    BANNER, INTERSTIAL, VIDEO, INFEED, FEED
}
