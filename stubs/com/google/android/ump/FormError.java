// Stand-in for Google User Messaging Platform (UMP consent).
package com.google.android.ump;

public class FormError {
    private FormError() {
    }
}
