/*
 * Holds one locality: its code, its description, the numeric code of its line, a central latitude
 * and longitude, and four more latitude/longitude pairs named by quadrant. It overrides neither
 * equals nor hashCode, so two instances compare by identity, and toString gives just the
 * description.
 */
package com.sysavik.vendedor.vo;

import java.io.Serializable;

public class Localidade implements Serializable{
	
	private static final long serialVersionUID = 442057851727562514L;
	
	private Integer codLocalidade;
	private String descLocalidade;
	/**
	 * Only the line's numeric code is kept here, while Venda and Viagem hold a whole Linha object.
	 */
	private Integer codLinha;
	/**
	 * Coordinates are primitive doubles, so a coordinate that was never set reads 0.0 rather than
	 * null, and callers cannot tell it apart from a real zero.
	 */
	private double latitude;
	private double longitude;
	/**
	 * The four quadrant pairs are independent fields. Nothing here checks that they surround the
	 * central point or keeps them in any order.
	 */
	private double primeiroQuadranteLatitude;
	private double primeiroQuadranteLongitude;
	private double segundoQuadranteLatitude;
	private double segundoQuadranteLongitude;
	private double terceiroQuadranteLatitude;
	private double terceiroQuadranteLongitude;
	private double quartoQuadranteLatitude;
	private double quartoQuadranteLongitude;

	public static final int COD_LOCALIDADE = 0;
	public static final int DESC_LOCALIDADE = 1;

	public Integer getCodLocalidade() {
		return codLocalidade;
	}

	public void setCodLocalidade(Integer codLocalidade) {
		this.codLocalidade = codLocalidade;
	}

	public String getDescLocalidade() {
		return descLocalidade;
	}

	public void setDescLocalidade(String descLocalidade) {
		this.descLocalidade = descLocalidade;
	}

	public Integer getCodLinha() {
		return codLinha;
	}

	public void setCodLinha(Integer codLinha) {
		this.codLinha = codLinha;
	}
	
	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getPrimeiroQuadranteLatitude() {
		return primeiroQuadranteLatitude;
	}

	public void setPrimeiroQuadranteLatitude(double primeiroQuadranteLatitude) {
		this.primeiroQuadranteLatitude = primeiroQuadranteLatitude;
	}

	public double getPrimeiroQuadranteLongitude() {
		return primeiroQuadranteLongitude;
	}

	public void setPrimeiroQuadranteLongitude(double primeiroQuadranteLongitude) {
		this.primeiroQuadranteLongitude = primeiroQuadranteLongitude;
	}

	public double getSegundoQuadranteLatitude() {
		return segundoQuadranteLatitude;
	}

	public void setSegundoQuadranteLatitude(double segundoQuadranteLatitude) {
		this.segundoQuadranteLatitude = segundoQuadranteLatitude;
	}

	public double getSegundoQuadranteLongitude() {
		return segundoQuadranteLongitude;
	}

	public void setSegundoQuadranteLongitude(double segundoQuadranteLongitude) {
		this.segundoQuadranteLongitude = segundoQuadranteLongitude;
	}

	public double getTerceiroQuadranteLatitude() {
		return terceiroQuadranteLatitude;
	}

	public void setTerceiroQuadranteLatitude(double terceiroQuadranteLatitude) {
		this.terceiroQuadranteLatitude = terceiroQuadranteLatitude;
	}

	public double getTerceiroQuadranteLongitude() {
		return terceiroQuadranteLongitude;
	}

	public void setTerceiroQuadranteLongitude(double terceiroQuadranteLongitude) {
		this.terceiroQuadranteLongitude = terceiroQuadranteLongitude;
	}

	public double getQuartoQuadranteLatitude() {
		return quartoQuadranteLatitude;
	}

	public void setQuartoQuadranteLatitude(double quartoQuadranteLatitude) {
		this.quartoQuadranteLatitude = quartoQuadranteLatitude;
	}

	public double getQuartoQuadranteLongitude() {
		return quartoQuadranteLongitude;
	}

	public void setQuartoQuadranteLongitude(double quartoQuadranteLongitude) {
		this.quartoQuadranteLongitude = quartoQuadranteLongitude;
	}

	/**
	 * Returns the description as is, so a locality with no description yields null rather than a
	 * string.
	 */
	public String toString(){
		return this.descLocalidade;
	}
}
