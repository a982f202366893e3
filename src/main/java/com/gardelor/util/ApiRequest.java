package com.gardelor.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A mutable holder filled by the ApiRequests builders.
 */
public final class ApiRequest {
    // server action name, or a full URL for requests outside the action API
    public String action;

    public Map<String, String> params;

    {
        // This runs for every instance, so builders can put params without a null check.
        params = new HashMap<String, String>();
        action = "";
    }
}
