package model;

import com.dorratec.net.BaseEntity;

/**
 * The gimbal's answer about one file of its listing (only its result is read).
 */
public class FileDetail extends BaseEntity {
}
