-- Tables of the backend stand-in (see BackendServer.java).
CREATE TABLE fy (fy_id INT PRIMARY KEY, fy_value VARCHAR(9), start_date DATE, end_date DATE);
CREATE TABLE district (district_id INT PRIMARY KEY, district_name VARCHAR(60));
CREATE TABLE store_type (type_id INT PRIMARY KEY, type_name VARCHAR(60));
CREATE TABLE dwh_type (dwhtype_id INT PRIMARY KEY, dwhtype_name VARCHAR(60));
CREATE TABLE store (store_id VARCHAR(10) PRIMARY KEY, store_name VARCHAR(60), type_id INT, district_id INT,
    parent_id VARCHAR(10), dwhtype_id INT, latitude DECIMAL(9, 6), longitude DECIMAL(9, 6));
CREATE TABLE supplier (supp_id VARCHAR(10) PRIMARY KEY, supp_name VARCHAR(60));
CREATE TABLE lab (lab_id VARCHAR(10) PRIMARY KEY, lab_name VARCHAR(60));
CREATE TABLE app_user (user_id INT PRIMARY KEY, login VARCHAR(30), pwd VARCHAR(30), mobile VARCHAR(15), email VARCHAR(60),
    dbcode VARCHAR(10), user_type INT, user_role INT);
CREATE TABLE drug_type (type_id INT PRIMARY KEY, type_name VARCHAR(60));
CREATE TABLE drug (brand_id INT PRIMARY KEY, drug_name VARCHAR(60), type_id INT, edl BOOLEAN, rate DECIMAL(10, 2),
    unit VARCHAR(20), icon VARCHAR(20));
CREATE TABLE programme (prg_id INT PRIMARY KEY, prg_name VARCHAR(60));
CREATE TABLE batch (store_id VARCHAR(10), brand_id INT, batch_no VARCHAR(20), qty INT, status VARCHAR(20), exp_date DATE,
    supp_id VARCHAR(10), po_no INT);
CREATE TABLE rate_contract (rc_id INT PRIMARY KEY, supp_id VARCHAR(10), brand_id INT, fy_id INT, exp_date DATE);
-- status: 0 awaiting HQ approval, 1 approved, 2 rejected
CREATE TABLE po (po_no INT PRIMARY KEY, prefix_no VARCHAR(20), supp_id VARCHAR(10), brand_id INT, fy_id INT, po_date DATE,
    po_type VARCHAR(20), amount DECIMAL(12, 2), created_by VARCHAR(30), approved_by VARCHAR(30), status INT, rec_date DATE);
-- accp_status: 0 awaiting the supplier, 1 accepted, 2 rejected
CREATE TABLE po_consignee (po_no INT, store_id VARCHAR(10), sch1 INT, sch2 INT, sch3 INT, sch4 INT, accp_status INT);
CREATE TABLE payment (po_no INT PRIMARY KEY, tot_rec_amt DECIMAL(12, 2), misc DECIMAL(12, 2), testing DECIMAL(12, 2),
    excise DECIMAL(12, 2), rpro DECIMAL(12, 2), lsp DECIMAL(12, 2), ssp DECIMAL(12, 2), paid BOOLEAN);
-- status: 0 pending, 1 approved, 2 rejected
CREATE TABLE indent (req_no INT PRIMARY KEY, raising_store VARCHAR(10), to_store VARCHAR(10), req_date DATE,
    req_type VARCHAR(20), level_type VARCHAR(5), user_level INT, approval_flag VARCHAR(5), created_by INT, status INT,
    approved_by INT);
CREATE TABLE indent_item (req_no INT, brand_id INT, qty INT);
CREATE TABLE demand (store_id VARCHAR(10), brand_id INT, fy_id INT, qty INT);
CREATE TABLE consumption (store_id VARCHAR(10), brand_id INT, cons_month DATE, qty INT);
-- status: 0 receivable, 1 rejected, 2 and 9 verify or freeze in process, 4 freeze done
CREATE TABLE delivery (del_key INT PRIMARY KEY, qr_code VARCHAR(20), sch_no VARCHAR(10), del_no VARCHAR(10),
    supp_rec_no VARCHAR(20), supp_rec_date DATE, transp_name VARCHAR(60), lr_no VARCHAR(20), status INT, prg_id INT,
    store_id VARCHAR(10), po_no INT, supp_id VARCHAR(10));
CREATE TABLE delivery_batch (del_key INT, brand_id INT, batch_no VARCHAR(20), mfg_date DATE, exp_date DATE, qty INT);
CREATE TABLE lab_sample (lab_id VARCHAR(10), brand_id INT, order_qty INT, send_date DATE, sec_code VARCHAR(20));
CREATE TABLE lab_payment (lab_id VARCHAR(10), brand_id INT, amt DECIMAL(12, 2), req_date DATE, req_status VARCHAR(20));
