/*
 * Stand-in for mnp.database.dao.HZGestioneRichiestaDAO of the MNP back end's database library
 * (not served by any registry): the HZ requests in a given state and the DN prefixes, read with
 * JDBC from the simulator's database (tables HZ_GESTIONE_RICHIESTA and HZ_PREFISSO of
 * src/main/resources/db/schema.sql, connection from the [DB] section of the configuration file).
 */
package mnp.database.dao;

import conf.SimConfFile;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import mnp.objects.dao.RichiestaHZ;

public class HZGestioneRichiestaDAO {

	private Connection getConnection() throws SQLException {
		Properties db = SimConfFile.getInstance().ReadSection("DB");
		return DriverManager.getConnection(db.getProperty("url"), db.getProperty("user", ""), db.getProperty("password", ""));
	}

	/**
	 * Le richieste HZ nello stato dato e con il tipo identificativo dato, come RichiestaHZ.
	 */
	public List getGestioneRichiestaByStato(int stato, String tipoIdentificativo) throws SQLException {
		List lista = new ArrayList();
		try (Connection con = getConnection();
			 PreparedStatement ps = con.prepareStatement(
				"SELECT ID_RICHIESTA, DAC_CALC FROM HZ_GESTIONE_RICHIESTA WHERE STATO = ? AND TIPO_IDENTIFICATIVO = ? ORDER BY ID_RICHIESTA")) {
			ps.setInt(1, stato);
			ps.setString(2, tipoIdentificativo);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					RichiestaHZ richiesta = new RichiestaHZ();
					richiesta.setIdRichiesta(rs.getString("ID_RICHIESTA"));
					richiesta.setDacCalc(rs.getDate("DAC_CALC"));
					lista.add(richiesta);
				}
			}
		}
		return lista;
	}

	/**
	 * I prefissi DN, come String.
	 */
	public List getPrefix() throws SQLException {
		List lista = new ArrayList();
		try (Connection con = getConnection();
			 PreparedStatement ps = con.prepareStatement("SELECT PREFISSO FROM HZ_PREFISSO ORDER BY PREFISSO");
			 ResultSet rs = ps.executeQuery()) {
			while (rs.next())
				lista.add(rs.getString("PREFISSO"));
		}
		return lista;
	}
}
