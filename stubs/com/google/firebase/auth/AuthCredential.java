// Stands in for Firebase's AuthCredential: a plain stand-in (the code passes it on, reads nothing).
package com.google.firebase.auth;

public class AuthCredential {
}
