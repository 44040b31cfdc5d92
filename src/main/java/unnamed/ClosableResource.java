/*
 * Wraps a BufferedSource together with its Scope. getResource and close are synchronized on the
 * instance, so once close has run, getResource throws IllegalStateException. close passes a
 * non-null source to Closer.a.
 */
package unnamed;

import okio.BufferedSource;

public final class ClosableResource extends ResourceBase
{
	public final Scope scope;

	public final BufferedSource resource;
	public boolean closed;

	@Override
	public final Scope getScope()
	{
	    return this.scope;
	}

    public ClosableResource(BufferedSource resource, Scope scope)
	{
		this.scope = scope;
		this.resource = resource;
	}

	@Override
	public final synchronized BufferedSource getResource()
	{
		if (this.closed)
		{
			throw new IllegalStateException("closed");
		}
		else if (this.resource != null)
		{
			return this.resource;
		}
		else
		{
			StorageSystem fallback = Defaults2.a;
			throw null;
		}
	}

	@Override
	public final synchronized void close()
	{
		this.closed = true;
		BufferedSource resource = this.resource;
		if (resource != null)
		{
			Closer.a(resource);
		}
	}
}
