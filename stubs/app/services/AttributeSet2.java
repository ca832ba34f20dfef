// Stand-in for Play services' ResolveAccountResponse under the second merged name
// MultiParcelCreator (kind 24) builds: the fields are payloads.AttributeSet2's.
package app.services;

import android.os.IBinder;

import app.creators.ConnectionResult;

public class AttributeSet2 extends payloads.AttributeSet2 {
    public AttributeSet2(int field1, IBinder field2, ConnectionResult field3, boolean field4,
            boolean field5) {
        super(field1, field2, field3, field4, field5);
    }
}
