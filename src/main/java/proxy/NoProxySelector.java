/*
 * A ProxySelector that routes every URI directly with Proxy.NO_PROXY and ignores connection
 * failures, with one shared INSTANCE.
 */
package proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoProxySelector extends ProxySelector {

	public static final NoProxySelector INSTANCE = new NoProxySelector();

	@Override
	public final void connectFailed(final URI uri, final SocketAddress socketAddress, final IOException throwable) {
	}

	@Override
	public final List<Proxy> select(final URI uri) {

		// A null URI is rejected as the ProxySelector contract requires.
		if (uri == null) {
			throw new IllegalArgumentException("uri must not be null");
		}

		return CollectionsKt.listOf(Proxy.NO_PROXY);

	}

}
