// Stand-in for the vivo union game SDK (not available here): only the members the channel adapter calls.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderList);
}
