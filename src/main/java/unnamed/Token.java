/*
 * Value wrapper for a token string whose equality, hash and string form depend only on that
 * string.
 */
package unnamed;

import java.util.Arrays;

public class Token {

	public String token;
	
	public Token(String token){
		this.token = token;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof Token)){
			return false;
		}
		Token other = (Token) obj;
		
		return AdLogger.equal(token, other.token);
	}
	
	@Override
	public int hashCode() {
		// Hashing a one-element array handles a null token, which hashes to 31.
		return Arrays.hashCode(new Object[] {token});
	}
	
	@Override
	public String toString() {
		AdLogger.ToStringHelper helper = AdLogger.toStringHelper(this);
		helper.add("token", token);
		return helper.toString();
	}
}
