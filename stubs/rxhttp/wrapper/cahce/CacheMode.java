// Stand-in for the RxHttp library's cache modes (not served by any registry): only the values this app needs.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /**
     * Only two of RxHttp's five cache modes exist here.
     */
    ONLY_NETWORK, REQUEST_NETWORK_FAILED_READ_CACHE
}
