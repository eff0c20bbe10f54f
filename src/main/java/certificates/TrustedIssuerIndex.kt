package certificates

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * An IssuerLookup implementation which holds a trusted CA set and allows finding a CA certificate
 * issuing a given certificate.
 * @param caCerts a set of trusted CA certificates
 */
class TrustedIssuerIndex(vararg caCerts: X509Certificate): IssuerLookup {

    private val issuersByPrincipal = mutableMapOf<X500Principal, LinkedHashSet<X509Certificate>>()

    init {
        for (caCert in caCerts) {
            issuersByPrincipal.getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
        }
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? =
        issuersByPrincipal[cert.issuerX500Principal]?.firstNotNullOfOrNull { issuer ->
            try {
                cert.verify(issuer.publicKey)
                issuer
            }
            catch (_: Exception) {
                null
            }
        }

    override fun equals(other: Any?) =
        other === this  || (other is TrustedIssuerIndex) && other.issuersByPrincipal == issuersByPrincipal

    override fun hashCode() = issuersByPrincipal.hashCode()
}
