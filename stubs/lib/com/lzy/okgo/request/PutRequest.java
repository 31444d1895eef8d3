// Stand-in for com.lzy.okgo.request.PutRequest (OkGo HTTP client library, not served by any registry).
// PUT with a body, see BodyRequest.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url, "PUT");
    }
}
