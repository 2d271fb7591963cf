-- Rows of the backend stand-in. @C is the first day of the financial year (Y-1)-Y, Y the current
-- year, that the app builds from the device clock; the year 2017-2018 is the one it fixes.
SET @C = DATEADD(MONTH, -9, CAST(DATE_TRUNC(YEAR, CURRENT_DATE) AS DATE));
INSERT INTO fy VALUES (1, '2017-2018', DATE '2017-04-01', DATE '2018-03-31'),
    (2, (YEAR(CURRENT_DATE) - 1) || '-' || YEAR(CURRENT_DATE), @C, DATEADD(DAY, -1, DATEADD(YEAR, 1, @C)));

INSERT INTO district VALUES (1, 'Ahmedabad'), (2, 'Vadodara'), (3, 'Gandhinagar');
INSERT INTO store_type VALUES (1, 'Central Warehouse (CWH)'), (2, 'Regional Warehouse (RWH)'), (3, 'Health Facility (HF)');
INSERT INTO dwh_type VALUES (1, 'Ahmedabad RWH Group'), (2, 'Vadodara RWH Group');
INSERT INTO store VALUES
    ('100', 'Central Warehouse Gandhinagar', 1, 3, NULL, 1, 23.223300, 72.650000),
    ('101', 'RWH Ahmedabad', 2, 1, '100', 1, 23.022500, 72.571400),
    ('102', 'RWH Vadodara', 2, 2, '100', 2, 22.307200, 73.181200),
    ('201', 'CHC Sanand', 3, 1, '101', 1, 22.992700, 72.381700),
    ('202', 'PHC Dholka', 3, 1, '101', 1, 22.727500, 72.441300),
    ('203', 'CHC Padra', 3, 2, '102', 2, 22.239200, 73.084600),
    ('204', 'PHC Dabhoi', 3, 2, '102', 2, 22.183300, 73.433300),
    ('205', 'PHC Karjan', 3, 2, '102', 2, 22.053000, 73.123500);
INSERT INTO supplier VALUES ('S01', 'Alpha Remedies Ltd'), ('S02', 'Beta Lifesciences'), ('S03', 'Gamma Healthcare'),
    ('S04', 'Delta Surgicals');
INSERT INTO lab VALUES ('L01', 'Drug Testing Lab Vadodara');
INSERT INTO app_user VALUES
    (1, 'store1', 'store1pwd', '9800000001', 'rwh.ahmedabad@example.org', '101', 1, 1),
    (2, 'store5', 'store5pwd', '9800000002', 'rwh.vadodara@example.org', '102', 1, 5),
    (3, 'hq', 'hqpwd', '9800000003', 'hq@example.org', '100', 1, 4),
    (4, 'supplier1', 'supplier1pwd', '9800000004', 'sales@alpha.example.org', 'S01', 2, 2),
    (5, 'lab1', 'lab1pwd', '9800000005', 'lab.vadodara@example.org', 'L01', 3, 3),
    (6, 'cwh1', 'cwh1pwd', '9800000006', 'cwh@example.org', '100', 1, 1),
    (7, 'lab2', 'lab2#pwd', '9800000007', 'lab2.vadodara@example.org', 'L01', 3, 3);

INSERT INTO drug_type VALUES (1, 'Tablet / Capsule'), (2, 'Injection'), (3, 'Liquid / Drops'), (4, 'Surgical / Kit');
INSERT INTO drug VALUES
    (1, 'Paracetamol Tab 500mg', 1, TRUE, 0.35, 'Tablet', 'smalltablet'),
    (2, 'Amoxicillin Cap 500mg', 1, TRUE, 1.20, 'Capsule', 'smallcapsule'),
    (3, 'Ceftriaxone Inj 1g', 2, TRUE, 22.50, 'Vial', 'smallinjection'),
    (4, 'Ciprofloxacin Eye Drops 0.3%', 3, TRUE, 9.80, 'Bottle', 'smalleyedrop'),
    (5, 'Paracetamol Syrup 125mg', 3, TRUE, 11.00, 'Bottle', 'smallsyrup'),
    (6, 'Normal Saline 0.9% 500ml', 3, TRUE, 18.00, 'Bottle', 'smallsolution'),
    (7, 'Absorbent Cotton Roll', 4, TRUE, 45.00, 'Roll', 'smallsurgical'),
    (8, 'Betamethasone Cream', 1, FALSE, 14.00, 'Tube', 'smalltube'),
    (9, 'Iron Drops Paediatric', 3, TRUE, 8.50, 'Bottle', 'smalldrop'),
    (10, 'Delivery Kit', 4, TRUE, 120.00, 'Kit', 'smallkit'),
    (11, '2-PAM Injection 1g', 2, TRUE, 65.00, 'Vial', 'smallinjection'),
    (12, 'ORS Powder', 1, TRUE, 4.50, 'Sachet', 'powder');
INSERT INTO programme VALUES (1, 'Essential Drugs Programme'), (2, 'National Health Mission');

INSERT INTO batch VALUES
    ('100', 1, 'PCM2301', 50000, 'Active', DATEADD(MONTH, 20, CURRENT_DATE), 'S01', 5001),
    ('100', 3, 'CFT2302', 4000, 'Active', DATEADD(MONTH, 14, CURRENT_DATE), 'S02', NULL),
    ('100', 6, 'NS2303', 2500, 'Active', DATEADD(MONTH, 18, CURRENT_DATE), 'S03', NULL),
    ('100', 10, 'DK2304', 300, 'Active', DATEADD(MONTH, 24, CURRENT_DATE), 'S04', NULL),
    ('101', 1, 'PCM2101', 12000, 'Active', DATEADD(MONTH, 12, CURRENT_DATE), 'S01', 5001),
    ('101', 1, 'PCM2102', 3000, 'Near Expiry', DATEADD(MONTH, 2, CURRENT_DATE), 'S01', 5002),
    ('101', 2, 'AMX2103', 6000, 'Active', DATEADD(MONTH, 16, CURRENT_DATE), 'S01', 5003),
    ('101', 3, 'CFT2104', 800, 'Active', DATEADD(MONTH, 10, CURRENT_DATE), 'S02', NULL),
    ('101', 4, 'CIP2105', 400, 'Active', DATEADD(MONTH, 9, CURRENT_DATE), 'S03', NULL),
    ('101', 5, 'PSY2106', 700, 'Active', DATEADD(MONTH, 11, CURRENT_DATE), 'S01', NULL),
    ('101', 12, 'ORS2107', 2000, 'Active', DATEADD(MONTH, 15, CURRENT_DATE), 'S03', NULL),
    ('102', 1, 'PCM2201', 9000, 'Active', DATEADD(MONTH, 13, CURRENT_DATE), 'S01', 5001),
    ('102', 3, 'CFT2202', 500, 'Active', DATEADD(MONTH, 8, CURRENT_DATE), 'S02', NULL),
    ('102', 7, 'CTN2203', 150, 'Active', DATEADD(MONTH, 30, CURRENT_DATE), 'S04', NULL),
    ('102', 8, 'BMC2204', 350, 'Near Expiry', DATEADD(MONTH, 1, CURRENT_DATE), 'S02', NULL),
    ('201', 1, 'PCM2101', 1500, 'Active', DATEADD(MONTH, 12, CURRENT_DATE), 'S01', 5001),
    ('201', 6, 'NS2303', 120, 'Active', DATEADD(MONTH, 18, CURRENT_DATE), 'S03', NULL),
    ('201', 9, 'IRD2108', 90, 'Active', DATEADD(MONTH, 7, CURRENT_DATE), 'S02', NULL),
    ('202', 1, 'PCM2102', 1100, 'Active', DATEADD(MONTH, 2, CURRENT_DATE), 'S01', 5002),
    ('202', 4, 'CIP2105', 60, 'Active', DATEADD(MONTH, 9, CURRENT_DATE), 'S03', NULL),
    ('203', 1, 'PCM2201', 2000, 'Active', DATEADD(MONTH, 13, CURRENT_DATE), 'S01', 5001),
    ('203', 6, 'NS2303', 75, 'Active', DATEADD(MONTH, 18, CURRENT_DATE), 'S03', NULL),
    ('204', 1, 'PCM2201', 800, 'Active', DATEADD(MONTH, 13, CURRENT_DATE), 'S01', 5001),
    ('204', 9, 'IRD2108', 40, 'Active', DATEADD(MONTH, 7, CURRENT_DATE), 'S02', NULL);

INSERT INTO rate_contract VALUES
    (1, 'S01', 1, 1, DATE '2018-06-30'), (2, 'S01', 2, 1, DATE '2018-06-30'), (3, 'S02', 3, 1, DATE '2018-09-30'),
    (4, 'S03', 4, 1, DATE '2018-03-31'), (5, 'S03', 6, 1, DATE '2018-12-31'),
    (6, 'S01', 1, 2, DATEADD(MONTH, 2, CURRENT_DATE)), (7, 'S01', 2, 2, DATEADD(MONTH, 2, CURRENT_DATE)),
    (8, 'S01', 5, 2, DATEADD(MONTH, 4, CURRENT_DATE)), (9, 'S02', 3, 2, DATEADD(MONTH, 4, CURRENT_DATE)),
    (10, 'S02', 8, 2, DATEADD(MONTH, 5, CURRENT_DATE)), (11, 'S02', 9, 2, DATEADD(MONTH, 5, CURRENT_DATE)),
    (12, 'S03', 4, 2, DATEADD(MONTH, 6, CURRENT_DATE)), (13, 'S03', 6, 2, DATEADD(MONTH, 6, CURRENT_DATE)),
    (14, 'S04', 7, 2, DATEADD(MONTH, 3, CURRENT_DATE));

INSERT INTO po VALUES
    (5001, 'PO-5001', 'S01', 1, 2, DATEADD(DAY, 10, @C), 'Regular', 17500.00, 'hq', 'hq', 1, DATEADD(DAY, 40, @C)),
    (5002, 'PO-5002', 'S01', 1, 2, DATEADD(DAY, 45, @C), 'Regular', 5250.00, 'hq', 'hq', 1, DATEADD(DAY, 80, @C)),
    (5003, 'PO-5003', 'S01', 2, 2, DATEADD(DAY, 75, @C), 'Urgent', 7200.00, 'hq', 'hq', 1, NULL),
    (5004, 'PO-5004', 'S01', 5, 2, DATEADD(DAY, 110, @C), 'Regular', 8800.00, 'hq', 'hq', 1, NULL),
    (5005, 'PO-5005', 'S01', 2, 2, DATEADD(DAY, 140, @C), 'Regular', 4800.00, 'store1', NULL, 0, NULL),
    (5006, 'PO-5006', 'S02', 3, 2, DATEADD(DAY, 150, @C), 'Urgent', 27000.00, 'store5', NULL, 0, NULL),
    (5007, 'PO-5007', 'S02', 9, 2, DATEADD(DAY, 165, @C), 'Regular', 3400.00, 'hq', 'hq', 1, NULL),
    (5008, 'PO-5008', 'S03', 6, 2, DATEADD(DAY, 170, @C), 'Regular', 9000.00, 'store1', NULL, 2, NULL),
    (4001, 'PO-4001', 'S01', 1, 1, DATE '2017-05-12', 'Regular', 14000.00, 'hq', 'hq', 1, DATE '2017-06-20'),
    (4002, 'PO-4002', 'S02', 3, 1, DATE '2017-08-03', 'Regular', 18000.00, 'hq', 'hq', 1, DATE '2017-09-15');
INSERT INTO po_consignee VALUES
    (5001, '101', 20000, 10000, 10000, 10000, 1), (5001, '102', 5000, 0, 0, 0, 1),
    (5002, '101', 10000, 5000, 0, 0, 1), (5002, '201', 2000, 0, 0, 0, 1),
    (5003, '101', 3000, 3000, 0, 0, 1),
    (5004, '102', 400, 200, 0, 0, 0), (5004, '202', 200, 0, 0, 0, 0),
    (5005, '101', 2000, 2000, 0, 0, 0), (5005, '203', 1000, 0, 0, 0, 0),
    (5006, '102', 600, 400, 0, 0, 0), (5006, '204', 200, 0, 0, 0, 0),
    (5007, '101', 200, 200, 0, 0, 0), (5007, '203', 100, 0, 0, 0, 0),
    (5008, '102', 300, 200, 0, 0, 0), (5008, '201', 100, 0, 0, 0, 0),
    (4001, '101', 40000, 0, 0, 0, 1), (4002, '102', 800, 0, 0, 0, 1);
INSERT INTO payment VALUES
    (5001, 17150.00, 100.00, 150.00, 0.00, 50.00, 25.00, 25.00, TRUE),
    (5002, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, FALSE),
    (5003, 3600.00, 50.00, 75.00, 0.00, 0.00, 0.00, 0.00, FALSE);

INSERT INTO indent VALUES
    (7001, '201', '101', DATEADD(DAY, 20, @C), 'Normal', '1', 1, '0', 1, 0, NULL),
    (7002, '202', '101', DATEADD(DAY, 50, @C), 'Urgent', '1', 1, '0', 1, 0, NULL),
    (7003, '203', '102', DATEADD(DAY, 35, @C), 'Normal', '1', 5, '0', 2, 0, NULL),
    (7004, '204', '102', DATEADD(DAY, 65, @C), 'Normal', '1', 5, '0', 2, 0, NULL),
    (7005, '201', '101', DATEADD(DAY, 95, @C), 'Normal', '2', 3, '0', 1, 0, NULL),
    (7006, '202', '101', DATEADD(DAY, 125, @C), 'Normal', '2', 3, '0', 1, 0, NULL),
    (7007, '101', '100', DATEADD(DAY, 15, @C), 'Normal', '1', 1, '1', 1, 1, 6),
    (7008, '101', '100', DATEADD(DAY, 70, @C), 'Normal', '1', 1, '1', 1, 1, 6),
    (7009, '102', '100', DATEADD(DAY, 100, @C), 'Urgent', '1', 1, '1', 2, 2, 6),
    (7010, '102', '100', DATEADD(DAY, 160, @C), 'Normal', '1', 1, '0', 2, 0, NULL);
INSERT INTO indent_item VALUES
    (7001, 1, 500), (7001, 9, 20), (7002, 1, 300), (7002, 4, 10), (7003, 1, 400), (7003, 3, 25),
    (7004, 9, 15), (7004, 8, 30), (7005, 5, 50), (7005, 2, 200), (7006, 12, 100), (7006, 1, 250),
    (7007, 1, 5000), (7007, 3, 100), (7008, 2, 2000), (7009, 6, 300),
    (7010, 3, 150), (7010, 10, 20);

INSERT INTO demand VALUES
    ('101', 1, 2, 60000), ('101', 3, 2, 1500), ('101', 11, 2, 40), ('201', 1, 2, 8000), ('201', 6, 2, 600),
    ('203', 1, 2, 9000), ('203', 12, 2, 3000), ('204', 9, 2, 500), ('101', 1, 1, 45000), ('102', 3, 1, 1200);
INSERT INTO consumption VALUES
    ('101', 1, DATEADD(MONTH, 0, @C), 4200), ('101', 1, DATEADD(MONTH, 1, @C), 3900), ('101', 1, DATEADD(MONTH, 2, @C), 5100),
    ('101', 1, DATEADD(MONTH, 3, @C), 4700), ('201', 1, DATEADD(MONTH, 0, @C), 600), ('201', 1, DATEADD(MONTH, 2, @C), 650),
    ('101', 3, DATEADD(MONTH, 1, @C), 120), ('101', 3, DATEADD(MONTH, 2, @C), 140), ('102', 1, DATE '2017-05-01', 3000),
    ('102', 1, DATE '2017-06-01', 2800);

INSERT INTO delivery VALUES
    (8001, 'QR1001', '1', 'D01', 'REC-301', DATEADD(DAY, 30, @C), 'Shree Transport', 'LR9001', 0, 1, '101', 5001, 'S01'),
    (8002, 'QR1001', '2', 'D02', 'REC-302', DATEADD(DAY, 60, @C), 'Gujarat Roadways', 'LR9002', 4, 1, '101', 5001, 'S01'),
    (8003, 'QR1001', '3', 'D03', 'REC-303', DATEADD(DAY, 90, @C), 'Shree Transport', 'LR9003', 1, 2, '102', 5001, 'S01'),
    (8004, 'QR1002', '1', 'D04', 'REC-304', DATEADD(DAY, 95, @C), 'Gujarat Roadways', 'LR9004', 0, 2, '101', 5002, 'S01'),
    (8005, 'QR1002', '2', 'D05', 'REC-305', DATEADD(DAY, 99, @C), 'Shree Transport', 'LR9005', 2, 2, '201', 5002, 'S01');
INSERT INTO delivery_batch VALUES
    (8001, 1, 'PCM2101', DATEADD(MONTH, -2, CURRENT_DATE), DATEADD(MONTH, 12, CURRENT_DATE), 8000),
    (8001, 1, 'PCM2105', DATEADD(MONTH, -1, CURRENT_DATE), DATEADD(MONTH, 14, CURRENT_DATE), 2000),
    (8002, 1, 'PCM2106', DATEADD(MONTH, -3, CURRENT_DATE), DATEADD(MONTH, 10, CURRENT_DATE), 5000),
    (8003, 1, 'PCM2107', DATEADD(MONTH, -3, CURRENT_DATE), DATEADD(MONTH, 10, CURRENT_DATE), 5000),
    (8004, 1, 'PCM2108', DATEADD(MONTH, -1, CURRENT_DATE), DATEADD(MONTH, 15, CURRENT_DATE), 6000),
    (8004, 1, 'PCM2109', DATEADD(MONTH, -1, CURRENT_DATE), DATEADD(MONTH, 16, CURRENT_DATE), 4000),
    (8005, 1, 'PCM2110', DATEADD(MONTH, -1, CURRENT_DATE), DATEADD(MONTH, 16, CURRENT_DATE), 2000);

INSERT INTO lab_sample VALUES
    ('L01', 1, 100, DATEADD(DAY, -12, CURRENT_DATE), 'SEC4471'), ('L01', 3, 20, DATEADD(DAY, -5, CURRENT_DATE), 'SEC4472');
INSERT INTO lab_payment VALUES
    ('L01', 2, 3500.00, DATEADD(DAY, -40, CURRENT_DATE), 'Paid'), ('L01', 6, 2800.00, DATEADD(DAY, -20, CURRENT_DATE), 'Pending');
