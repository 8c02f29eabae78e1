/*
 * Stand-in for mnp.objects.dao.SistemiInterniPatternInfo of the MNP back end's object library
 * (not served by any registry): one part of an internal system's file name pattern (its type,
 * e.g. "data", and its pattern), read by db.ManagerDAO from SISTEMI_INTERNI_PATTERN.
 */
package mnp.objects.dao;

public class SistemiInterniPatternInfo {

	private String tipo;
	private String pattern;

	public String getTipo() { return tipo; }
	public void setTipo(String tipo) { this.tipo = tipo; }

	public String getPattern() { return pattern; }
	public void setPattern(String pattern) { this.pattern = pattern; }
}
