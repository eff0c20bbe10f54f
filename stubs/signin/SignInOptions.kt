// Stand-in for Play services' sign-in options.
package signin

class SignInOptions
