// A small stand-in for the LeanCloud storage client's FindCallback, written for this app.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> avObjects, AVException avException);
}
