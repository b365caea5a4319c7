// Stand-in for com.google.firebase:firebase-iid's InstanceIdResult (not served): the instance id and its token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
