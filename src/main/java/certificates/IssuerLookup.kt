package certificates

import java.security.cert.X509Certificate

/** Finds the trusted CA certificate that issued a certificate. */
interface IssuerLookup {
    fun findIssuer(cert: X509Certificate): X509Certificate?
}
