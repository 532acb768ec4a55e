package com.velridex.client.manager;

import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions type that GlideRequests hands to its RequestManager; it adds no options of its
 * own.
 */
public final class GlideOptions extends RequestOptions {
}
