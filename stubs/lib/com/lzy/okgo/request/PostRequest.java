// Stand-in for com.lzy.okgo.request.PostRequest (OkGo HTTP client library, not served by any registry).
// POST with a body, see BodyRequest.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
