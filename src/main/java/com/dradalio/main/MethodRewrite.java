package com.dradalio.main;

/**
 * A host app's callback, handed to AppConnect.setMethodRewrite; the SDK calls none of its methods.
 */
public interface MethodRewrite {
}
