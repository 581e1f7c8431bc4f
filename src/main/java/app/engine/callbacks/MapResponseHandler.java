package app.engine.callbacks;

import com.quavelia.frontengine.core.map.FEMapResponse;

/**
 * Receives the map page's answer to one gateway request; the gateway sets it as the map's
 * responseCallback, so executeAppResponse hands it the mapped JSON.
 */
public interface MapResponseHandler extends FEMapResponse {
}
