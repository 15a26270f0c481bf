/*
 * An immutable int pair compared by value: two are equal when a and b both match, and hashCode
 * passes both values to mm.a.
 */
package com.google.android.gms.internal;

public final class ll {
	public final int a;
	public final int b;

	public ll(int a, int b) {
		this.a = a;
		this.b = b;
	}

	@Override
	public boolean equals(Object o) {
		return !(o instanceof ll) ? false : this == o ? true : ((ll) o).a == this.a
				&& ((ll) o).b == this.b;
	}

	@Override
	public int hashCode() {
		Object[] values = new Object[] { Integer.valueOf(this.a), Integer.valueOf(this.b) };
		return mm.a(values);
	}
}
