/*
 * Wraps one location report: Statu and Msg give the outcome, and Data holds a LocationBean with
 * position, direction, speed and vehicle-state readings. Position is kept as two doubles and
 * AccState as a boolean, while every other reading is a String, so any numeric use of speed,
 * height or oil needs parsing by the caller. Fields are public with matching getters and setters,
 * so either path reads and writes the same storage.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

/**
 * 位置信息对象封装
 * 系统名称:MIS 
 * 模块:	位置信息对象
 *    
 * 类名称：	TerminalLocationResp
*/
public class TerminalLocationResp implements Serializable{
	
	/**
	 * Same value as SignInResp's UID; each class is checked separately on deserialization, so the
	 * shared number causes no clash, but changing it rejects previously stored instances.
	 */
	private static final long serialVersionUID = 2057317709524501112L;
	
	/**
	 * Null when no location was set.
	 */
	public LocationBean Data;
	public String Msg;
	public int Statu;
	public LocationBean getData() {
		return Data;
	}
	public String getMsg() {
		return Msg;
	}
	public int getStatu() {
		return Statu;
	}
	public void setData(LocationBean data) {
		Data = data;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * 位置信息
	 * 模块:	位置信息
	 *    
	 * 类名称：	LocationBean
	*/
	public class LocationBean implements Serializable{

		/**
		 * Inner class, so it is created with resp.new LocationBean(), and serializing it also
		 * writes the enclosing TerminalLocationResp.
		 */
		private static final long serialVersionUID = -7656631815228419671L;
		/**
		 * Primitive, so false whenever the value was never set.
		 */
		public boolean AccState;
		public String Alarm;
		public String CarStateType;
		public String CircuitState;
		public String Direction;
		public String DoorState;
		public String Electricity;
		public String GpsState;
		public String Height;
		/**
		 * Both coordinates default to 0.0 when unset, so these fields alone cannot tell an unset
		 * position from a real reading at 0, 0.
		 */
		public double Latitude;
		public double Longitude;
		public String Oil;
		public String OilState;
		public String Speed;
		public String Time;
		public String Type;
		public boolean getAccState() {
			return AccState;
		}
		public String getAlarm() {
			return Alarm;
		}
		public String getCarStateType() {
			return CarStateType;
		}
		public String getCircuitState() {
			return CircuitState;
		}
		public String getDirection() {
			return Direction;
		}
		public String getDoorState() {
			return DoorState;
		}
		public String getElectricity() {
			return Electricity;
		}
		public String getGpsState() {
			return GpsState;
		}
		public String getHeight() {
			return Height;
		}
		public double getLatitude() {
			return Latitude;
		}
		public double getLongitude() {
			return Longitude;
		}
		public String getOil() {
			return Oil;
		}
		public String getOilState() {
			return OilState;
		}
		public String getSpeed() {
			return Speed;
		}
		public String getTime() {
			return Time;
		}
		public String getType() {
			return Type;
		}
		public void setAccState(boolean accState) {
			AccState = accState;
		}
		public void setAlarm(String alarm) {
			Alarm = alarm;
		}
		public void setCarStateType(String carStateType) {
			CarStateType = carStateType;
		}
		public void setCircuitState(String circuitState) {
			CircuitState = circuitState;
		}
		public void setDirection(String direction) {
			Direction = direction;
		}
		public void setDoorState(String doorState) {
			DoorState = doorState;
		}
		public void setElectricity(String electricity) {
			Electricity = electricity;
		}
		public void setGpsState(String gpsState) {
			GpsState = gpsState;
		}
		public void setHeight(String height) {
			Height = height;
		}
		public void setLatitude(double latitude) {
			Latitude = latitude;
		}
		public void setLongitude(double longitude) {
			Longitude = longitude;
		}
		public void setOil(String oil) {
			Oil = oil;
		}
		public void setOilState(String oilState) {
			OilState = oilState;
		}
		public void setSpeed(String speed) {
			Speed = speed;
		}
		public void setTime(String time) {
			Time = time;
		}
		public void setType(String type) {
			Type = type;
		}
		
	}

}
